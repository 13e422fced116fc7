/*
 * Shows a list of session rows in a RecyclerView, where each row is a positional list whose fixed
 * indices hold HTML texts, an icon source, a subtitle, a button label and a numeric status.
 * onCreateViewHolder inflates the row layout, checks that every child view exists and wraps them
 * in a SessionRowBinding inside a BindingHolderM. onBindViewHolder reads the row by index, fills
 * the texts, loads icons through Glide with a placeholder chosen by the "nightmode" flag in the
 * "LoginPref" preferences, and styles the status button. Each tappable area gets an
 * ExpandClickListener built from this adapter, the row position and an area code from 0 to 3.
 * selectedPosition starts at -1, so no row is highlighted until it is set to a valid position.
 */
package app.chat

import android.view.ViewGroup
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.SessionRowBinding
import app.chat2.SessionCallbacks
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import app.config.Constants as ConstantValues
import `in`.quaralix.prep.data.dto.edge.SubItemModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import com.google.gson.Gson
import viewholder.BindingHolderM
import androidx.viewbinding.ViewBindings

/**
 * Inner lists are read by fixed index: 1 is the MCQ text, 2 the CQ text, 4 the icon for short
 * rows, 5 the title, 6 the subtitle, 8 the button label, 9 the status, and 11 the pair of sub
 * items when a row has exactly 12 entries.
 */
class SessionListAdapter(
    val context: Context,

    sessionList: ArrayList<ArrayList<Any>>,

    type: String,
    courseName: String,
    courseId: String,

    listener: SessionCallbacks

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the same list object that was passed in, typed read-only; the adapter itself never
     * adds, removes or changes rows.
     */
    val sessionList: List<List<Any>> = sessionList
    /**
     * Assigned once in init and read by the click handlers through listner.
     */
    val listener: SessionCallbacks

    /** The row callback, under the name the expand handler reads. */
    val listner: SessionCallbacks get() = listener
    /**
     * Compared with the bound position, so -1 matches no row because RecyclerView positions start
     * at 0.
     */
    var selectedPosition: Int = -1

    init {
        this.listener = listener
        // The return value is not kept; the safe call means nothing runs when getInstance() yields
        // null.
        LargeDataHandler.getInstance()?.getEdgeCourseData(courseId)
    }


    /**
     * Returns the row count, 0 for an empty list, and also 0 if anything throws while reading it.
     */
    override fun getItemCount(): Int {
        try {
            return if (sessionList != null && sessionList.isNotEmpty()) {
                sessionList.size
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a BindingHolderM in every case where
        // it returns at all.
        val holder = viewHolder as BindingHolderM

        val binding = holder.binding

        try {
            // The selection colour takes precedence over the striping; otherwise odd positions
            // such as 3 get one colour and even positions such as 4 another.
            if (selectedPosition == position) {
                binding.rowLayout.setBackgroundColor(context.resources.getColor(2131100541))

            } else {
                if (position % 2 == 1) {
                    binding.rowLayout.setBackgroundColor(context.resources.getColor(2131100667))
                } else {
                    binding.rowLayout.setBackgroundColor(context.resources.getColor(2131099718))
                }
            }


            // When the entry is null the text view is left as it was, so a recycled row keeps the
            // text it showed before.
            val MCQShort = sessionList[position][1]
            if (MCQShort != null) {
                // On API 24 and up, the two-argument Html.fromHtml is used; older versions use the one-argument
                // Html.fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.mcqText.text =
                            Html.fromHtml(MCQShort.toString(), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.mcqText.text =
                            Html.fromHtml(MCQShort.toString())
                }
            }

            // Same handling as the MCQ text, with index 2 going into cqText.
            val CQShort = sessionList[position][2]
            if (CQShort != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.cqText.text =
                            Html.fromHtml(CQShort.toString(), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.cqText.text =
                            Html.fromHtml(CQShort.toString())
                }
            }


            // Index 5 is the title, rendered as HTML by the same version-dependent call.
            val title = sessionList[position][5]
            if (title != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.titleText.text =
                            Html.fromHtml(title.toString(), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.titleText.text = Html.fromHtml(title.toString())
                }
            }

            // Rows with 12 entries carry two sub items at index 11, one icon each.
            if (sessionList[position].size == 12) {
                // If index 11 is not a list, the cast throws and the outer catch ends the bind
                // early, so the subtitle, button and click listeners are not set for that row.
                val subItemModel =
                    sessionList[position][11] as ArrayList<*>
                val json = Gson()
                // Each element is written back to JSON and parsed as SubItemModel, so it can be
                // any shape Gson can serialise, such as a map with an icon key; a list with fewer
                // than two elements throws IndexOutOfBoundsException into the outer catch.
                val json1 = json.toJson(subItemModel[0])
                val json2 = json.toJson(subItemModel[1])
                val type =
                    object : TypeToken<SubItemModel>() {
                    }.type
                val pojoForItem1 = json.fromJson(json1, type) as SubItemModel

                // TypeToken.get(type) describes the same SubItemModel type as the token used for
                // the first item, so both parses give the same class.
                val pojoForItem2 = json.fromJson(json2, TypeToken.get(type)) as SubItemModel

                val icon1 = pojoForItem1.icon
                if (icon1 != null) {
                    // An "ic_" prefix marks the name of a drawable in this app, which
                    // getIdentifier turns into a resource id, and getIdentifier gives 0 when no
                    // such drawable exists; any other string, such as a web address or file path,
                    // is handed to Glide as it stands.
                    if (icon1.startsWith("ic_")) {
                        ConstantValues.keys
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        // The flag defaults to false when the key is absent, so the second
                        // placeholder is used unless night mode was stored as true.
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load(
                                    context.resources.getIdentifier(
                                        icon1,
                                        "drawable",
                                        context.packageName
                                    )
                                )
                                .placeholder(2131231438)
                                .into(binding.iconImage)
                        } else {
                            Glide.with(context)
                                .load(
                                    context.resources.getIdentifier(
                                        icon1,
                                        "drawable",
                                        context.packageName
                                    )
                                )
                                .placeholder(2131231437)
                                .into(binding.iconImage)
                        }
                    } else {
                        ConstantValues.keys
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load(icon1)
                                .placeholder(2131231438)
                                .into(binding.iconImage)
                        } else {
                            Glide.with(context)
                                .load(icon1)
                                .placeholder(2131231437)
                                .into(binding.iconImage)
                        }
                    }
                }
                // The second sub item follows the same icon rules as the first but loads into
                // secondIconImage.
                val icon2 = pojoForItem2.icon
                if (icon2 != null) {
                    if (icon2.startsWith("ic_")) {
                        ConstantValues.keys
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load(
                                    context.resources.getIdentifier(
                                        icon2,
                                        "drawable",
                                        context.packageName
                                    )
                                )
                                .placeholder(2131231438)
                                .into(binding.secondIconImage)
                        } else {
                            Glide.with(context)
                                .load(
                                    context.resources.getIdentifier(
                                        icon2,
                                        "drawable",
                                        context.packageName
                                    )
                                )
                                .placeholder(2131231437)
                                .into(binding.secondIconImage)
                        }
                    } else {
                        ConstantValues.keys
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load(icon2)
                                .placeholder(2131231438)
                                .into(binding.secondIconImage)
                        } else {
                            Glide.with(context)
                                .load(icon2)
                                .placeholder(2131231437)
                                .into(binding.secondIconImage)
                        }
                    }
                }
            } else {
                // Clears any image a recycled 12-entry row left in the second slot, because
                // shorter rows show only one icon.
                Glide.with(context).clear(binding.secondIconImage)

                // This inner try keeps a bad icon entry from skipping the subtitle, status button
                // and click listeners set further down.
                try {
                    // Index 4 is turned into a string and then follows the same "ic_" drawable or
                    // direct Glide load rule as the sub item icons.
                    val storyModel = sessionList[position][4].toString()
                    if (storyModel.startsWith("ic_")) {

                        ConstantValues.keys
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {

                            Glide.with(context)
                                .load(
                                    context.resources.getIdentifier(
                                        storyModel,
                                        "drawable",
                                        context.packageName
                                    )
                                )
                                .placeholder(2131231438)
                                .into(binding.iconImage)

                        } else {
                            Glide.with(context)
                                .load(
                                    context.resources.getIdentifier(
                                        storyModel,
                                        "drawable",
                                        context.packageName
                                    )
                                )
                                .placeholder(2131231437)
                                .into(binding.iconImage)
                        }
                    } else {
                        ConstantValues.keys
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load(storyModel)
                                .placeholder(2131231438)
                                .into(binding.iconImage)
                        } else {
                            Glide.with(context)
                                .load(storyModel)
                                .placeholder(2131231437)
                                .into(binding.iconImage)
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }


            // A null entry leaves the subtitle views as they were; an empty string hides both the
            // layout and the text, and anything else shows them with its string form.
            if (sessionList[position][6] != null) {
                val subTitle = sessionList[position][6]

                if (subTitle != null && subTitle != "") {
                    binding.subTitleLayout.visibility = View.VISIBLE
                    binding.subTitleText.visibility = View.VISIBLE
                    binding.subTitleText.text = subTitle.toString()
                } else {
                    binding.subTitleLayout.visibility = View.GONE
                    binding.subTitleText.visibility = View.GONE
                }
            }


            // An empty or null status leaves the button's label, background and colour untouched.
            if (sessionList[position][9] != null && sessionList[position][9] != "") {
                val value = sessionList[position][8]
                if (value != null) {
                    binding.liveButton.text = value.toString()
                }
                // Parsing through Double accepts numbers stored as floating point, for example 2.0
                // becomes "2.0", then 2.0, then 2; a non-numeric value throws
                // NumberFormatException into the outer catch, which also skips the click listeners
                // below.
                when (sessionList[position][9].toString().toDouble().toInt()) {
                    // Statuses 1 and 3 differ only in background and both choose the text colour
                    // by night mode, while status 2 uses one fixed text colour; any other number
                    // keeps the current style.
                    1 -> {
                        binding.liveButton.setBackgroundResource(2131230896)
                        ConstantValues.keys
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            binding.liveButton.setTextColor(context.resources.getColor(2131099779))
                        } else {
                            binding.liveButton.setTextColor(context.resources.getColor(2131099766))
                        }
                    }

                    2 -> {
                        binding.liveButton.setBackgroundResource(2131231162)
                        binding.liveButton.setTextColor(context.resources.getColor(2131099774))
                    }

                    3 -> {
                        binding.liveButton.setBackgroundResource(2131231849)
                        ConstantValues.keys
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            binding.liveButton.setTextColor(context.resources.getColor(2131099779))
                        } else {
                            binding.liveButton.setTextColor(context.resources.getColor(2131099766))
                        }
                    }
                }
            }


            // Area codes tell the handler what was tapped: 0 the row, 1 the live button, 2 the
            // action layout, 3 the subtitle layout; the position is fixed when the row is bound,
            // so rows moved without rebinding report their old position.
            binding.rowLayout.setOnClickListener(
                ExpandClickListener(
                    this,
                    position,
                    0
                )
            )
            binding.liveButton.setOnClickListener(
                ExpandClickListener(
                    this,
                    position,
                    1
                )
            )
            binding.actionLayout.setOnClickListener(
                ExpandClickListener(
                    this,
                    position,
                    2
                )
            )
            binding.subTitleLayout.setOnClickListener(
                ExpandClickListener(
                    this,
                    position,
                    3
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent means the layout parameters declared on the root of the
        // layout are not applied to the row view.
        val view = LayoutInflater.from(context).inflate(2131558924, null, false)
        // Every child view is required; the first one missing is reported by its id.
        var missingId = 2131362234
        // missingId is set to each id just before that id is looked up, so when a lookup fails it
        // still names that view; for example, if the third lookup returns null, missingId holds
        // the third id when the loop of checks ends.
        if (ViewBindings.findChildViewById<View>(view, 2131362234) as AppCompatButton? != null) {
            missingId = 2131362250
            val button = ViewBindings.findChildViewById<View>(view, 2131362250) as AppCompatButton?
            if (button != null) {
                missingId = 2131362251
                if (ViewBindings.findChildViewById<View>(view, 2131362251) as AppCompatButton? != null) {
                    missingId = 2131362912
                    val image1 = ViewBindings.findChildViewById<View>(view, 2131362912) as AppCompatImageView?
                    if (image1 != null) {
                        missingId = 2131362963
                        val image2 = ViewBindings.findChildViewById<View>(view, 2131362963) as AppCompatImageView?
                        if (image2 != null) {
                            missingId = 2131363093
                            if (ViewBindings.findChildViewById<View>(view, 2131363093) as LinearLayout? != null) {
                                // The inflated root is assumed to be a LinearLayout; a different
                                // root type throws ClassCastException here rather than the
                                // missing-view error.
                                val rootLayout = view as LinearLayout
                                missingId = 2131363099
                                val layout1 = ViewBindings.findChildViewById<View>(view, 2131363099) as LinearLayout?
                                if (layout1 != null) {
                                    missingId = 2131363106
                                    val layout2 = ViewBindings.findChildViewById<View>(view, 2131363106) as LinearLayout?
                                    if (layout2 != null) {
                                        missingId = 2131364265
                                        val text1 = ViewBindings.findChildViewById<View>(view, 2131364265) as AppCompatTextView?
                                        if (text1 != null) {
                                            missingId = 2131364396
                                            val text2 = ViewBindings.findChildViewById<View>(view, 2131364396) as AppCompatTextView?
                                            if (text2 != null) {
                                                missingId = 2131364397
                                                val text3 = ViewBindings.findChildViewById<View>(view, 2131364397) as AppCompatTextView?
                                                if (text3 != null) {
                                                    missingId = 2131364398
                                                    val text4 = ViewBindings.findChildViewById<View>(view, 2131364398) as AppCompatTextView?
                                                    if (text4 != null) {
                                                        // Arguments are positional and must stay in the
                                                        // order of SessionRowBinding's constructor
                                                        // parameters.
                                                        val bind = SessionRowBinding(
                                                            rootLayout, button, image1, image2, rootLayout,
                                                            layout1, layout2, text1, text2, text3, text4
                                                        )
                                                        return BindingHolderM(bind)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives a "package:type/name" string for the id, so the error names the
        // missing view rather than showing a bare number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
