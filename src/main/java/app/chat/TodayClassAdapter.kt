/*
 * Binds a fixed list of today's classes into RecyclerView rows. Each bind sets the dividers by
 * position, splits the ISO class date into month, day and weekday labels, and loads the icon with
 * Glide. It also styles the header in two fonts and picks the button style from the item's button
 * type. Taps on the card and on the button both go through TodayClassClickListener to onItemClick
 * with the item. Night mode is read from the LoginPref shared preferences on each bind, so a
 * change there shows on the next bind.
 */
package app.chat

import android.view.ViewGroup
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.TodayClassBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.TodayAllClassModel
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import `in`.quaralix.prep.utils.CustomTypefaceSpan
import java.text.SimpleDateFormat
import viewholder.TodayClassViewHolder

class TodayClassAdapter(
    context: EdgeLiveTodayClassListActivity, val items: List<TodayAllClassModel>, schedulePropertyFilter: String = "", onItemClick: Function1<Any?, Unit> = {}): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // The activity passed in is kept only as a plain Context. It is used for preferences,
    // resources and Glide, and for the assets of the two fonts.
    private val context: Context = context
    val onItemClick: Function1<Any?, Unit> = onItemClick
    private val dayFormat: SimpleDateFormat = SimpleDateFormat("EEE")
    private val dayOfMonthFormat: SimpleDateFormat = SimpleDateFormat("dd")
    private val monthFormat: SimpleDateFormat = SimpleDateFormat("MMM")
    // Incoming dates are parsed with the yyyy-MM-dd pattern. The three formats above then render
    // the month abbreviation, the two-digit day and the weekday abbreviation, in the device's
    // default locale.
    private val isoDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    // Both fonts are loaded once per adapter, so a missing asset fails when the adapter is built,
    // not during binding.
    private val semiboldTypeface: Typeface = Typeface.createFromAsset(context.assets,  "fonts/SF_UI_Display_Semibold_Cyrillic.otf")
    private val lightTypeface: Typeface = Typeface.createFromAsset(context.assets,  "fonts/SF-UI-Display_Light_Cyrillic.otf")


    override fun getItemCount(): Int {
        var count = 0
        if (items.isNotEmpty()) {
            count = items.size
        }
        return count
    }

    override fun onBindViewHolder(holderBase: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder always making a TodayClassViewHolder. Everything
        // after it runs in one try, so an exception leaves the rest of that row unbound and is
        // only printed.
        val holder = holderBase as TodayClassViewHolder
        try {
            // With a single item, position 0 is also the last position, so both dividers are
            // hidden.
            if (position == 0) {
                holder.binding.topDivider.visibility = View.GONE
            } else {
                holder.binding.topDivider.visibility = View.VISIBLE
            }
            if (position == items.size - 1) {
                holder.binding.bottomDivider.visibility = View.GONE
            } else {
                holder.binding.bottomDivider.visibility = View.VISIBLE
            }
            // An empty date uses INVISIBLE rather than GONE, so the row keeps its space. The
            // labels are cleared so a recycled holder shows no old date.
            if (items[position].classDate.isNotEmpty()) {
                holder.binding.dateBinding.dateCard.visibility = View.VISIBLE
                holder.binding.dateLayout.visibility = View.VISIBLE
                try {
                    // If the start of the text does not match yyyy-MM-dd, parse throws, and the
                    // catch below shows "--" in all three labels.
                    items[position].classDate?.let { date ->
                        val parsedDate = isoDateFormat.parse(date)
                        holder.binding.dateBinding.monthText.text =
                            monthFormat.format(parsedDate)
                        holder.binding.dateBinding.dayText.text =
                            dayOfMonthFormat.format(parsedDate)
                        holder.binding.dateBinding.weekdayText.text =
                            dayFormat.format(parsedDate)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    holder.binding.dateBinding.monthText.text = "--"
                    holder.binding.dateBinding.dayText.text = "--"
                    holder.binding.dateBinding.weekdayText.text = "--"
                }
            } else {
                holder.binding.dateBinding.dateCard.visibility = View.INVISIBLE
                holder.binding.dateLayout.visibility = View.INVISIBLE
                holder.binding.dateBinding.monthText.text = ""
                holder.binding.dateBinding.dayText.text = ""
                holder.binding.dateBinding.weekdayText.text = ""
            }

            // When classIcon is null, no load runs, and the icon view keeps what it already shows.
            items[position].classIcon?.let {
                // Icons starting with "ic_" are bundled drawables, anything else is loaded as a URL
                if(it.startsWith("ic_")) {
                    // The nightmode flag, false by default, only chooses which error drawable
                    // Glide shows when the load fails.
                    if(context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).run { edit(); getBoolean("nightmode",false) }){
                        // getIdentifier returns 0 when no drawable has that name.
                        Glide.with(context).load(context.resources.getIdentifier(it, "drawable", context.packageName)).error(R.drawable.icon_icon_optional_darkmode).into(holder.binding.iconView)
                    }else {
                        Glide.with(context).load(context.resources.getIdentifier(it, "drawable", context.packageName)).error(R.drawable.icon_icon_optional).into(holder.binding.iconView)
                    }
                } else {
                    if(context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).run { edit(); getBoolean("nightmode",false) }) {
                        Glide.with(context).load(it).error(R.drawable.icon_icon_optional_darkmode).into(holder.binding.iconView)
                    }else{
                        Glide.with(context).load(it).error(R.drawable.icon_icon_optional).into(holder.binding.iconView)
                    }
                }
            }

            // Null fields clear the view's text, so a recycled holder does not show text from
            // another item.
            holder.binding.infoText.text = items[position].classInfo ?: ""
            items[position].classHeader?.let { it ->
                val levelText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The header is parsed as HTML, using FROM_HTML_MODE_LEGACY on API 24 and
                    // above, so tags are rendered and not shown as text.
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(it)
                }

                // Header is "<light part>@<semibold part>", shown with a dash between the parts
                try {
                    // For "Level 2@Algebra", firstPart is "Level 2" (7 chars) and secondPart is
                    // "Algebra" (7). The text becomes "Level 2-Algebra" (15 chars). The light span
                    // covers 0 to 7 and the semibold span covers 7 to 15, which includes the dash.
                    val firstPart = levelText!!.split("@").toTypedArray()[0]
                    // With no "@" this index throws, and the catch shows the header as plain text.
                    // With more than one "@", only the first two parts are shown.
                    val secondPart = levelText.split("@").toTypedArray()[1]
                    val spannableStringBuilder = SpannableString("$firstPart-$secondPart")
                    spannableStringBuilder.setSpan(CustomTypefaceSpan(lightTypeface),
                        0, firstPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.setSpan(CustomTypefaceSpan(semiboldTypeface),
                        firstPart.length, firstPart.length+secondPart.length+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.binding.headerText.text = spannableStringBuilder
                }catch (e: Exception){
                    e.printStackTrace()
                    // Every "@" becomes a dash, so "a@b@c" shows as "a-b-c".
                    holder.binding.headerText.text = levelText.toString().replace("@","-")
                }
            } ?: run { holder.binding.headerText.text = "" }
            holder.binding.titleText.text = items[position].classtitle ?: ""
            holder.binding.descriptionText.text = items[position].classDescription ?: ""
            holder.binding.durationText.text = items[position].classDuration ?: ""

            // Any other type, or a null button text, leaves the button's text, background and
            // color unchanged, which on a recycled holder come from an earlier item.
            when (items[position].classButtonType) {
                1 -> {
                    items[position].classButtonText?.let {
                        holder.binding.actionButton.apply {
                            text = it
                            setBackgroundResource(R.drawable.bg_rounded_btn_translatent)
                            if(context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).run { edit(); getBoolean("nightmode",false) }) {
                                setTextColor(context.resources.getColor(R.color.white))
                            }else{
                                setTextColor(context.resources.getColor(R.color.black))
                            }
                        }
                    }
                }
                2 -> {
                    items[position].classButtonText?.let {
                        holder.binding.actionButton.apply {
                            text = it
                            setBackgroundResource(R.drawable.bg_rounded_solid_active)
                            setTextColor(context.resources.getColor(R.color.colorActive))
                        }
                    }
                }
                3 -> {
                    items[position].classButtonText?.let {
                        holder.binding.actionButton.apply {
                            text = it
                            setBackgroundResource(R.drawable.material_button_gradient)
                            if(context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).run { edit(); getBoolean("nightmode",false) }) {
                                setTextColor(context.resources.getColor(R.color.white))
                            }else{
                                setTextColor(context.resources.getColor(R.color.black))
                            }
                        }
                    }
                }
            }

            // The listeners are replaced on each bind and capture the position at bind time. The
            // card uses mode 0 and the button uses mode 1, and both call onItemClick with that
            // item.
            holder.binding.cardView.setOnClickListener(TodayClassClickListener(this, position, 0))
            holder.binding.actionButton.setOnClickListener(TodayClassClickListener(this, position, 1))
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    // Every viewType gets the same holder type, which the cast in onBindViewHolder depends on.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated against the list, so the row layout's own width (the list's) applies.
        return TodayClassViewHolder(
            TodayClassBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false))
    }
}
