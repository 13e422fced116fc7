/*
 * Binds several kinds of list rows in one RecyclerView adapter whose content kind is fixed by the
 * constructor's viewType rather than by position. Holders come from a new AnalyticsHoldersAdapter
 * built with the same type and items, and onBindViewHolder routes each holder to one of four
 * binders: settings rows, subscription descriptions, bar graphs or selectable chips. Every binder
 * reads its row from the shared items list by position and casts it to the model it expects. Most
 * of them also read the nightmode flag from the LoginPref preferences to pick colors and fallback
 * icons. Data should arrive through setItems, which swaps the list and asks for a full rebind.
 */
package app.adapter

import androidx.core.text.HtmlCompat
import androidx.appcompat.content.res.AppCompatResources
import analytics.view.SubjectBarAdapter
import app.analytics.viewholders.ContainerViewHolder
import app.analytics.viewholders.ListItemViewHolder
import app.offers.CheckItemHolder
import app.offers.DividerHolder
import app.offers.MenuHolder
import app.offers.NightModeSwitchListener
import app.offers.SwitchHolder
import app.ui.holders.LinearPanelHolder
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.BarGraphs
import `in`.quaralix.prep.data.dto.edge.LiveClassSubscriptionDesc
import `in`.quaralix.prep.data.dto.home.MenuItemModel
import `in`.quaralix.prep.data.remote.EnumMappers
import android.content.Context
import android.view.ViewGroup
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one viewType for the whole adapter, so every row goes through the same binder and items
 * must hold only the model that binder casts to. The context serves preference reads, Glide
 * requests, resource lookups and the nested list's layout manager.
 */
class MenuGraphItemsAdapter constructor(
    val viewType: Int,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A piece of AnalyticsAdapter: the holders come from AnalyticsHoldersAdapter for the same type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnalyticsHoldersAdapter(this.viewType, context, items.orEmpty()).onCreateViewHolder(parent, viewType)
    /**
     * Types 14, 16 and 17 have their own binders, and any other value, including the list types
     * counted in getItemCount, is bound as a chip row. The item casts inside each binder sit in
     * try blocks, so a row of the wrong model is logged rather than thrown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (viewType) {
        14 -> bindSettingsHolder(holder, position)
        16 -> bindSubscriptionDesc(holder, position)
        17 -> bindBarGraph(holder, position)
        else -> bindSelectableChip(holder, position)
    }

    /**
     * Exposed as a plain field for Java callers. Assigning it directly, unlike setItems, does not
     * tell the RecyclerView that rows changed. Most types in getItemCount treat null as no rows.
     */
    @JvmField
    var items : List<Any>? = null

    /**
     * Picks the branch by the holder's runtime class, so a holder matching none of the four
     * classes is left untouched. Each branch that depends on the theme reads the boolean nightmode
     * key of LoginPref, which defaults to false, meaning day colors.
     */
    private fun bindSettingsHolder(holder : RecyclerView.ViewHolder, position : Int) {
        when (holder) {
            is DividerHolder -> {
                // Only the divider's color depends on the theme. If reading the preference fails,
                // the error is logged and the divider keeps the color from any earlier binding.
                try {
                    val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        (holder.binding.divider as View).setBackgroundColor(Color.parseColor("#6c6c6c"))
                    } else {
                        (holder.binding.divider as View).setBackgroundColor(Color.parseColor("#f2f5f7"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is MenuHolder -> {
                try {
                    // Name and icon both come from the MenuItemModel at this position. A null name
                    // leaves the text from an earlier binding of this recycled holder in place.
                    val menu_name = (items?.get(position) as MenuItemModel).menu_name
                    if (menu_name != null) {
                        holder.binding.menuName.text = menu_name
                    }
                    val menu_icon = (items?.get(position) as MenuItemModel).menu_icon
                    if (menu_icon != null) {
                        // A value starting with ic_ is taken as the name of a drawable in this
                        // app's package and resolved to a resource id at runtime with
                        // getIdentifier. Any other value is handed to Glide as a string source,
                        // such as a URL.
                        if (menu_icon.startsWith("ic_")) {
                            val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                // Night mode uses the white outline error icon as both placeholder
                                // and error image, and day mode uses the black one, so the
                                // fallback stays visible on either background.
                                Glide.with(context)
                                    .load(
                                        context.resources.getIdentifier(
                                            menu_icon,
                                            "drawable",
                                            context.packageName
                                        )
                                    )
                                    .error(R.drawable.ic_error_outline_white_24dp)
                                    .placeholder(R.drawable.ic_error_outline_white_24dp)
                                    .into(holder.binding.menuIcon)
                            } else {
                                Glide.with(context)
                                    .load(
                                        context.resources.getIdentifier(
                                            menu_icon,
                                            "drawable",
                                            context.packageName
                                        )
                                    )
                                    .error(R.drawable.ic_error_outline_black_24dp)
                                    .placeholder(R.drawable.ic_error_outline_black_24dp)
                                    .into(holder.binding.menuIcon)
                            }
                        } else {
                            // Same theme rule as the drawable-name branch above; only the source
                            // passed to Glide differs.
                            val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load(menu_icon)
                                    .error(R.drawable.ic_error_outline_white_24dp)
                                    .placeholder(R.drawable.ic_error_outline_white_24dp)
                                    .into(holder.binding.menuIcon)
                            } else {
                                Glide.with(context)
                                    .load(menu_icon)
                                    .error(R.drawable.ic_error_outline_black_24dp)
                                    .placeholder(R.drawable.ic_error_outline_black_24dp)
                                    .into(holder.binding.menuIcon)
                            }
                        }
                    }


                    // The tint is applied after the load is started. Because the color filter
                    // stays on the ImageView, whatever Glide later draws there is also tinted
                    // white in night mode or #003575 in day mode.
                    val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        holder.binding.menuName.setTextColor(Color.parseColor("#ffffff"))
                        holder.binding.menuIcon.setColorFilter(Color.parseColor("#ffffff"));
                    } else {
                        holder.binding.menuName.setTextColor(Color.parseColor("#003575"))
                        holder.binding.menuIcon.setColorFilter(Color.parseColor("#003575"));
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            is CheckItemHolder -> {
                // Shows the stored user name and email. A missing key reads as an empty string, so
                // the name view is hidden for a missing, empty or blank name (e.g. "  " gives
                // GONE) and shown otherwise.
                try {
                    var sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                    sharedPreferences.edit()
                    val name = sharedPreferences.getString("name", "")
                    if (name!=null && !name.isBlank()) {
                        (holder.binding.nameText as AppCompatTextView).visibility = View.VISIBLE
                    } else {
                        (holder.binding.nameText as AppCompatTextView).visibility = View.GONE
                    }
                    sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                    sharedPreferences.edit()
                    // The name text is set even when the view was just hidden, so an empty name
                    // leaves a gone view holding empty text.
                    val newName = sharedPreferences.getString("name", "")
                    if (newName != null) {
                        (holder.binding.nameText as AppCompatTextView).text = newName
                    }
                    sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                    sharedPreferences.edit()
                    val email = sharedPreferences.getString("email", "")
                    if (email != null) {
                        (holder.binding.emailText as AppCompatTextView).text = email
                    }


                    sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                    sharedPreferences.edit()
                    // The container background uses the same two colors as the DividerHolder
                    // divider, with name and email colored to match.
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        (holder.binding.nameText as AppCompatTextView).setTextColor(Color.parseColor("#ffffff"))
                        (holder.binding.emailText as AppCompatTextView).setTextColor(Color.parseColor("#ffffff"))
                        (holder.binding.container as RelativeLayout).setBackgroundColor(Color.parseColor("#6c6c6c"))
                    } else {
                        (holder.binding.nameText as AppCompatTextView).setTextColor(Color.parseColor("#003575"))
                        (holder.binding.emailText as AppCompatTextView).setTextColor(Color.parseColor("#003575"))
                        (holder.binding.container as RelativeLayout).setBackgroundColor(Color.parseColor("#f2f5f7"))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is SwitchHolder -> {

                // The switch state mirrors the nightmode flag, read through
                // EnumMappers.getPrefBoolean with the same file and key as the other branches, and
                // text and icon are colored to match. The listener is attached after setChecked,
                // so on a holder's first bind, setting the initial state does not call
                // NightModeSwitchListener.
                if (EnumMappers.getPrefBoolean(context, "LoginPref", 0, "nightmode", false)) {
                    (holder.binding.Q as AppCompatTextView).setTextColor(Color.parseColor("#ffffff"))
                    (holder.binding.O as AppCompatImageView).setColorFilter(Color.parseColor("#ffffff"));
                    (holder.binding.P as SwitchCompat).setChecked(true)

                } else {
                    (holder.binding.Q as AppCompatTextView).setTextColor(Color.parseColor("#003575"))
                    (holder.binding.O as AppCompatImageView).setColorFilter(Color.parseColor("#003575"));
                    (holder.binding.P as SwitchCompat).setChecked(false)
                }
                (holder.binding.P as SwitchCompat).setOnCheckedChangeListener(NightModeSwitchListener())
            }
        }
    }

    /**
     * Binds a LiveClassSubscriptionDesc row. It loads the icon through Glide with a fallback icon
     * in the theme's color, then sets the title parsed from HTML.
     */
    private fun bindSubscriptionDesc(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is cast before the try block, while the item casts, preference reads and
        // Glide calls below all run inside it.
        holder as LinearPanelHolder
        try {
            // The white fallback icon is used in night mode and the black one in day mode, as in
            // the menu rows.
            val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
            sharedPreferences.edit()
            if (sharedPreferences.getBoolean("nightmode", false)) {
                Glide.with(context)
                    .load((items?.get(position) as LiveClassSubscriptionDesc).decIcon)
                    .placeholder(R.drawable.ic_error_outline_white_24dp)
                    .error(R.drawable.ic_error_outline_white_24dp)
                    .into(holder.binding.iconView as AppCompatImageView)
            } else {
                Glide.with(context)
                    .load((items?.get(position) as LiveClassSubscriptionDesc).decIcon)
                    .placeholder(R.drawable.ic_error_outline_black_24dp)
                    .error(R.drawable.ic_error_outline_black_24dp)
                    .into(holder.binding.iconView as AppCompatImageView)
            }
            // Titles below API N are parsed with the legacy Html.fromHtml. From N on, they go
            // through HtmlCompat.fromHtml.
            when (Build.VERSION.SDK_INT) {
                in 0 until Build.VERSION_CODES.N -> {
                    // Both SDK branches read the same descTitle, and a null title skips the
                    // assignment, so the view keeps its previous text.
                    val descTitle =
                        (items?.get(position) as LiveClassSubscriptionDesc).descTitle
                    if (descTitle != null) {
                        (holder.binding.titleView as AppCompatTextView).text = Html.fromHtml(descTitle)
                    }

                }
                else -> {
                    val descTitle =
                        (items?.get(position) as LiveClassSubscriptionDesc).descTitle
                    if (descTitle != null) {
                        (holder.binding.titleView as AppCompatTextView).text = HtmlCompat.fromHtml(descTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a BarGraphs row in two phases. The first turns max_xval into a whole number, rounding
     * any fraction up. The second raises that to a scale top that splits into five steps, fills
     * the scale labels, styles the axis labels and hands the bar data to a nested
     * SubjectBarAdapter.
     */
    private fun bindBarGraph(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ListItemViewHolder
        // Stays 0 when max_xval is null or can't be parsed, and the scale step below turns 0 into
        // 5.
        var maximumVal = 0
        try {
            val max_xval =
                (items!!.get(position) as BarGraphs?)?.graphData?.max_xval
            if (max_xval!=null) {
                // Rounds up on any nonzero fraction, judged by the digits after the dot in the
                // string form. For 7.25 the digits are "25", so the result is 7 + 1 = 8; for 7.0
                // they are "0", so it stays 7. A value with no dot is used as is. A form such as
                // 1.5E7 leaves "5E7" after the dot, so toLong throws and the catch sets 0.
                val maximumStr = max_xval.toString()
                val dotPresent = maximumStr.contains('.')
                if (dotPresent) {
                    val decimal = maximumStr.substring(maximumStr.indexOf('.') + 1).toLong()
                    maximumVal = (if (decimal > 0) max_xval.toInt() + 1 else max_xval.toInt())
                } else {
                    maximumVal = max_xval.toInt()

                }
            }
        } catch (e: Exception) {
            maximumVal = 0
            e.printStackTrace()
        }
         try {
            val dividedValList: ArrayList<Int>

            // Chooses the scale top. Negative values hide the graph and scale, 0 to 4 become 5,
            // multiples of 5 are kept, and anything else is raised to the next multiple of 5.
            // Branches are tried in order, so 0 falls into the 0 to 4 branch rather than the
            // multiple-of-5 one.
            when {
                // This branch hides only the graph and scale layouts and leaves barList as it was.
                // Binding still continues below, so the axis labels and bar adapter are set
                // anyway.
                maximumVal <= -1 -> {
                    holder.binding.graphLayout.visibility = View.GONE
                    holder.binding.scaleLayout.visibility = View.GONE
                }
                (maximumVal < 5 && maximumVal >= 0) -> {
                    //hardcoding to five for now with multiple of five logic
                    maximumVal = 5
                    // The scale values come from CourseSkillItemsAdapter.splitIntoFifths. The five
                    // labels are written only when it returns exactly five values; otherwise they
                    // keep whatever an earlier binding left.
                    dividedValList = CourseSkillItemsAdapter.splitIntoFifths(maximumVal)
                    holder.binding.graphLayout.visibility = View.VISIBLE
                    holder.binding.scaleLayout.visibility = View.VISIBLE
                    holder.binding.barList.visibility = View.VISIBLE
                    if (dividedValList?.isNotEmpty() == true) {
                        if (dividedValList.size == 5) {
                            holder.binding.scaleValue1.text = dividedValList[0].toInt().toString()
                            holder.binding.scaleValue2.text = dividedValList[1].toInt().toString()
                            holder.binding.scaleValue3.text = dividedValList[2].toInt().toString()
                            holder.binding.scaleValue4.text = dividedValList[3].toInt().toString()
                            holder.binding.scaleValue5.text = dividedValList[4].toInt().toString()
                        }
                    }
                }
                // Example: 20 is already a multiple of 5, so it is passed on unchanged.
                maximumVal % 5 == 0 -> {
                    dividedValList = CourseSkillItemsAdapter.splitIntoFifths(maximumVal)
                    holder.binding.graphLayout.visibility = View.VISIBLE
                    holder.binding.scaleLayout.visibility = View.VISIBLE
                    holder.binding.barList.visibility = View.VISIBLE
                    if (dividedValList?.isNotEmpty() == true) {
                        if (dividedValList.size == 5) {
                            holder.binding.scaleValue1.text = dividedValList[0].toInt().toString()
                            holder.binding.scaleValue2.text = dividedValList[1].toInt().toString()
                            holder.binding.scaleValue3.text = dividedValList[2].toInt().toString()
                            holder.binding.scaleValue4.text = dividedValList[3].toInt().toString()
                            holder.binding.scaleValue5.text = dividedValList[4].toInt().toString()
                        }
                    }
                }
                maximumVal % 5 != 0 -> {
                    // Raises the value to the next multiple of 5. For 12, rem gives 2, so 12 + (5
                    // - 2) = 15; 8 becomes 10. The raised value is also the maximum passed to
                    // SubjectBarAdapter at the end.
                    maximumVal += 5 - maximumVal.rem(5)
                    dividedValList = CourseSkillItemsAdapter.splitIntoFifths(maximumVal)
                    holder.binding.graphLayout.visibility = View.VISIBLE
                    holder.binding.scaleLayout.visibility = View.VISIBLE
                    holder.binding.barList.visibility = View.VISIBLE
                    if (dividedValList?.isNotEmpty() == true) {
                        if (dividedValList.size == 5) {
                            holder.binding.scaleValue1.text = dividedValList[0].toInt().toString()
                            holder.binding.scaleValue2.text = dividedValList[1].toInt().toString()
                            holder.binding.scaleValue3.text = dividedValList[2].toInt().toString()
                            holder.binding.scaleValue4.text = dividedValList[3].toInt().toString()
                            holder.binding.scaleValue5.text = dividedValList[4].toInt().toString()
                        }
                    }
                }
            }


             // Axis labels are set only when graphData, xlabel and ylabel are all non-null. Each
             // label is wrapped in bold font tags, black in day mode and white in night mode.
             // Label text is joined into the markup as is, so any tags inside it are parsed too.
             val get = (items?.get(position) as BarGraphs).graphData

             if (get != null) {

                 val xlable = get.xlabel
                 if (xlable != null) {

                     val ylable = (items?.get(position) as BarGraphs).graphData?.ylabel

                     if (ylable != null) {

                         val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                         sharedPreferences.edit()
                         if (!sharedPreferences.getBoolean("nightmode", false)) {

                             // From API N on, the HTML goes through HtmlCompat.fromHtml. Older releases use
                             // the single-argument Html.fromHtml, which is deprecated from N.
                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                 holder.binding.xAxisLabel.text = HtmlCompat.fromHtml("<b><font color=\"#000000\">" + xlable + "</font></b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                 holder.binding.yAxisLabel.text = HtmlCompat.fromHtml("<b><font color=\"#000000\">" + ylable + "</font></b>", HtmlCompat.FROM_HTML_MODE_LEGACY)

                             } else {
                                 holder.binding.xAxisLabel.text = Html.fromHtml("<b><font color=\"#000000\">" + xlable + "</font></b>")
                                 holder.binding.yAxisLabel.text = Html.fromHtml("<b><font color=\"#000000\">" + ylable + "</font></b>")

                             }
                         } else {
                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                 holder.binding.xAxisLabel.text = HtmlCompat.fromHtml("<b><font color=\"#FFFFFF\">" + xlable + "</font></b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                 holder.binding.yAxisLabel.text = HtmlCompat.fromHtml("<b><font color=\"#FFFFFF\">" + ylable + "</font></b>", HtmlCompat.FROM_HTML_MODE_LEGACY)

                             } else {
                                 holder.binding.xAxisLabel.text = Html.fromHtml("<b><font color=\"#FFFFFF\">" + xlable + "</font></b>")
                                 holder.binding.yAxisLabel.text = Html.fromHtml("<b><font color=\"#FFFFFF\">" + ylable + "</font></b>")

                             }
                         }
                     }
                 }
             }

             /**
              * setting recyclerview
             **/
             holder.binding.barList.setLayoutManager(
                 LinearLayoutManager(
                     context,
                     RecyclerView.VERTICAL,
                     false
                 )
             )


             // A null graphType returns here, after the layout manager is set but before the time
             // row and bar adapter are touched. A recycled holder then keeps its previous time row
             // and bar adapter.
             val graphType = (items?.get(position) as BarGraphs?)?.graphType ?: return

             // The match is case-sensitive. Only exactly "2 bar" shows the time row with the user
             // and topper total times, and each is set only when non-null; any other type hides
             // the row.
             if (graphType.equals("2 bar", false)) {
                 holder.binding.timeLayout.visibility = View.VISIBLE

                 val userTime =
                     (items?.get(position) as BarGraphs?)?.graphData?.userTotalTime
                 if (userTime != null) {
                     holder.binding.userTimeText.text = userTime
                 }
                 val topperTime =
                     (items?.get(position) as BarGraphs?)?.graphData?.topperTotalTime
                 if (topperTime != null) {
                     holder.binding.topperTimeText.text = topperTime
                 }

             } else {
                 holder.binding.timeLayout.visibility = View.GONE
             }
             // The map's keys, in the map's own iteration order, become the row list given to
             // SubjectBarAdapter, together with the full map, the graph type and the rounded
             // maximum used for the scale labels. A null map leaves any earlier adapter in place.
             val hashMapVal =
                 (items?.get(position) as BarGraphs?)?.graphData?.barGraphVals
             if (hashMapVal != null) {
                 val subjectBarAdapter = SubjectBarAdapter(
                     context,
                     hashMapVal.keys.toList(),
                     hashMapVal,
                     graphType,
                     maximumVal
                 )
                 holder.binding.barList.adapter = subjectBarAdapter
             }

        } catch (e: Exception) {
            // Any failure in the second phase, including a failed item cast, hides the graph,
            // scale and bar list together.
            e.printStackTrace()
            holder.binding.graphLayout.visibility = View.GONE
            holder.binding.scaleLayout.visibility = View.GONE
            holder.binding.barList.visibility = View.GONE
        }
    }

    /**
     * Expects each item to be a list whose first element is the chip text and whose second is the
     * status string, where "Selected" in any case marks the chip active. A missing or ill-typed
     * element is logged and the method returns before styling, so the chip keeps its previous
     * look.
     */
    private fun bindSelectableChip(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ContainerViewHolder
        val boolean: Boolean
        try {
            val chipText = (items?.get(position) as List<*>)[0] as String
            //to set chip text
            (holder.binding.chipView as TextView).text = chipText
            //to determine item status
            val chipStatus = (items?.get(position) as List<*>)[1] as String
            boolean = chipStatus.equals("Selected", true)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // An active chip gets the bg_round_corner_active_chip background with white text, and
            // any other chip gets bg_round_corner_inactive_chip with color_0F1217 text.
            if (boolean) {
                //to handle chip selection
                (holder.binding.chipView as TextView).background = AppCompatResources.getDrawable(
                    context,
                    R.drawable.bg_round_corner_active_chip
                )
                (holder.binding.chipView as TextView).setTextColor(Color.WHITE)

            } else {
                //to handle chip deselection
                (holder.binding.chipView as TextView).background = AppCompatResources.getDrawable(
                    context,
                    R.drawable.bg_round_corner_inactive_chip
                )
                (holder.binding.chipView as TextView).setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        R.color.color_0F1217
                    )
                )

            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Stores the passed list reference as is, without copying it here, and notifyDataSetChanged
     * then makes the RecyclerView rebind every visible row.
     */
    fun setItems(dataList: List<Any>?) {
        items = dataList
        notifyDataSetChanged()
    }

    /**
     * Counts rows from the items list whatever the constructor's viewType. Every branch except 20,
     * 21 and 22 returns the list size, or 0 for a null or empty list; those three return the size
     * directly.
     */
    override fun getItemCount(): Int {
        when (viewType) {
            0 -> {
                return if(items!=null && items?.isNotEmpty() == true){
                    items?.size!!
                } else {
                    0
                }
            }
            1 -> {
                return if(items!=null && items?.isNotEmpty() == true){
                    items?.size!!
                } else {
                    0
                }
            }
            2 -> {
                return if(items!=null && items?.isNotEmpty() == true){
                    items?.size!!
                } else {
                    0
                }
            }
            23 -> {
                return if(items!=null && items?.isNotEmpty() == true){
                    items?.size!!
                } else {
                    0
                }
            }
            27 -> {
                return if(items!=null && items?.isNotEmpty() == true) items?.size!! else{
                    0
                }
            }
            20, 21, 22 -> {
                return items?.size!!
            }
            else ->{
                return if(items!=null && items?.isNotEmpty() == true){
                    items?.size!!
                } else {
                    0
                }
            }
        }
    }
}
