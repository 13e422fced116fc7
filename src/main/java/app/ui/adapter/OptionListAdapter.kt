/*
 * One RecyclerView adapter with two modes, fixed by the constructor that runs. The no-argument
 * form lists a FloatArray of values as radio-button rows, and the context-and-map form lists tab
 * entries, each a title with its icon strings. Item count, holder creation and binding all switch
 * on itemType, and items is cast to the array or the map to match, so items must hold the type
 * that mode expects. selectedPosition marks the one checked radio or highlighted tab, and every
 * other row is drawn unselected.
 */
package app.ui.adapter

import `in`.quaralix.prep.R
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.OptionRowBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.scheduling.FourViewBinding
import ui.holders.RootViewHolder
import androidx.core.content.ContextCompat
import java.util.LinkedHashMap

class OptionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two values itemType can take; they also pick the layout inflated for every row.
     */
    private val COUNTRY_TYPE = 0
    private val TAB_TYPE = 1

    /**
     * Holds a FloatArray in COUNTRY_TYPE and a LinkedHashMap of title to icon strings in TAB_TYPE;
     * the wrong type makes the casts below throw ClassCastException.
     */
    var items: Any? = null
    /**
     * Index of the row drawn as selected; starting at 0, the first row is selected until a caller
     * changes it.
     */
    var selectedPosition = 0
    /**
     * Only the map constructor assigns this, so in COUNTRY_TYPE it must be set before any holder
     * is created.
     */
    lateinit var context: Context

    /**
     * Tab mode: each map key is a row title, and its list holds the selected icon at index 0 and
     * the unselected icon at index 1.
     */
    constructor(context: Context, bottombarMap: LinkedHashMap<String, List<String>>) {
        itemType = TAB_TYPE
        this.context = context
        items = bottombarMap
    }

    /**
     * Value mode; items and context are left unset here for the caller to fill in.
     */
    constructor() {
        itemType = COUNTRY_TYPE
    }

    /**
     * Assigned once by whichever constructor runs and never changed, so one adapter instance
     * serves only one mode.
     */
    val itemType: Int

    /**
     * Null items give 0 in both modes; in tab mode an empty map also gives 0.
     */
    override fun getItemCount(): Int {
        return when (itemType) {
            COUNTRY_TYPE -> if ((items as FloatArray?) == null) 0 else (items as FloatArray).size
            else -> if (items != null && (items as LinkedHashMap<*, *>).isNotEmpty()) (items as LinkedHashMap<*, *>).size else 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (itemType) {
            COUNTRY_TYPE -> {
                // Inflated without a parent, so the layout attributes on the row's root in the XML
                // are not applied to it.
                val view = LayoutInflater.from(context).inflate(R.layout.option_row, null, false)
                // missingId is moved to each view id before that view is looked up, so if a lookup
                // returns null the exception below names the first view that was not found.
                var missingId = 2131361999
                val optionRb = ViewBindings.findChildViewById<View>(view, 2131361999) as AppCompatRadioButton?
                if (optionRb != null) {
                    missingId = 2131362000
                    val optionName = ViewBindings.findChildViewById<View>(view, 2131362000) as TextView?
                    if (optionName != null) {
                        val binding = OptionRowBinding(view as LinearLayout, optionRb, optionName, 2)
                        return HomeTabAdapter(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.row_tabar_player, null, false)
                // Same pattern for the tab row, which needs three child views: icon, title and
                // selection indicator.
                var missingId = 2131363239
                val iconView = ViewBindings.findChildViewById<View>(view, 2131363239) as ImageView?
                if (iconView != null) {
                    missingId = 2131363240
                    val titleView = ViewBindings.findChildViewById<View>(view, 2131363240) as TextView?
                    if (titleView != null) {
                        val layout = view as LinearLayout
                        missingId = 2131364158
                        val indicatorView = ViewBindings.findChildViewById<View>(view, 2131364158)
                        if (indicatorView != null) {
                            val binder = FourViewBinding(layout, iconView, titleView, indicatorView, 7)
                            return RootViewHolder(binder)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Resolves a drawable by its resource name in this app's package; Resources.getIdentifier
     * returns 0 when no such drawable exists.
     */
    fun getDrawableId(drawable_name: String): Int {
        return context.resources.getIdentifier(drawable_name, "drawable", context.packageName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        when (itemType) {

            COUNTRY_TYPE -> {
                // Value row: the radio is checked only at selectedPosition, and the label is the
                // float followed by x, so 1.5f shows as 1.5x.
                val basicHolder = holder as HomeTabAdapter
                val binder = basicHolder.binding
                binder.radio.isLongClickable = false
                binder.radio.isChecked = selectedPosition == i
                binder.tvOption.text = (items as FloatArray)[i].toString() + "x"

            }

            else -> {

                val binder = (holder as RootViewHolder).binding
                var pos = selectedPosition
                var key: String? = null
                val list = items as LinkedHashMap<String, List<String>>?

                try {
                    // elementAt walks the map in insertion order, so row i shows the i-th key
                    // added; a null map or an index past the end is caught here, and the row is
                    // left as it was.
                    key = list!!.keys.elementAt(i)
                    (binder.titleView as TextView).text = key
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return
                }
                val strategy = DiskCacheStrategy.AUTOMATIC
                val name = binder.titleView as TextView
                val oval = binder.indicatorView as View
                val iconView = binder.iconView as ImageView

                // Selected rows get a visible indicator, the icon at index 0 and orange title
                // text; other rows get an invisible indicator that still takes its space, the icon
                // at index 1 and white_two text. Any failure, such as a list with fewer than two
                // icons, is caught after the indicator has already been changed.
                try {
                    if (i == pos) {
                        oval.visibility = View.VISIBLE

                        // Icon strings starting with ic_ (case-sensitive) are treated as drawable
                        // names and resolved through getDrawableId; any other string is handed to
                        // Glide to load as it is.
                        val icon = list!![key]!![0]

                        if (icon.startsWith("ic_", false)) {
                            // The placeholder follows the nightmode flag in LoginPref: absent or
                            // false gives the white circle, and true gives the pink one.
                            val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            sharedPreferences.edit()
                            if (!sharedPreferences.getBoolean("nightmode", false)) {

                                Glide.with(context)
                                    .load(getDrawableId(icon))
                                    .diskCacheStrategy(strategy)
                                    .placeholder(R.drawable.bg_roundcorner_circlewhite)
                                    .into(iconView)

                            } else {
                                Glide.with(context)
                                    .load(getDrawableId(icon))
                                    .diskCacheStrategy(strategy)
                                    .placeholder(R.drawable.bg_roundcorner_circlepink)
                                    .into(iconView)
                            }
                            // The tint is set on the ImageView, not on the request, so it covers
                            // the placeholder and the loaded image alike; SRC_ATOP recolours only
                            // the non-transparent pixels.
                            iconView.setColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.orange_color
                                ), PorterDuff.Mode.SRC_ATOP
                            )
                        } else {
                            val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            sharedPreferences.edit()
                            if (!sharedPreferences.getBoolean("nightmode", false)) {

                                Glide.with(context)
                                    .load(icon)
                                    .diskCacheStrategy(strategy)
                                    .placeholder(R.drawable.bg_roundcorner_circlewhite)
                                    .into(iconView)

                            } else {
                                Glide.with(context)
                                    .load(icon)
                                    .diskCacheStrategy(strategy)
                                    .placeholder(R.drawable.bg_roundcorner_circlepink)
                                    .into(iconView)
                            }
                            // A selected icon loaded from a plain string, rather than from a
                            // drawable name, is tinted white instead of orange.
                            iconView.setColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                ), PorterDuff.Mode.SRC_ATOP
                            )
                        }
                        name.setTextColor(ContextCompat.getColor(context, R.color.orange_color))
                    } else {
                        oval.visibility = View.INVISIBLE

                        val icon1 = list!![key]!![1]

                        if (icon1.startsWith("ic_", false)) {
                            val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            sharedPreferences.edit()
                            if (!sharedPreferences.getBoolean("nightmode", false)) {

                                Glide.with(context)
                                    .load(getDrawableId(icon1))
                                    .diskCacheStrategy(strategy)
                                    .placeholder(R.drawable.bg_roundcorner_circlewhite)
                                    .into(iconView)

                            } else {
                                Glide.with(context)
                                    .load(getDrawableId(icon1))
                                    .diskCacheStrategy(strategy)
                                    .placeholder(R.drawable.bg_roundcorner_circlepink)
                                    .into(iconView)
                            }
                            // Unselected drawable-name icons are tinted white_two, the same colour
                            // the title gets below.
                            iconView.setColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white_two
                                ), PorterDuff.Mode.SRC_ATOP
                            )
                        } else {
                            val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            sharedPreferences.edit()
                            if (!sharedPreferences.getBoolean("nightmode", false)) {

                                Glide.with(context)
                                    .load(icon1)
                                    .diskCacheStrategy(strategy)
                                    .placeholder(R.drawable.bg_roundcorner_circlewhite)
                                    .into(iconView)

                            } else {
                                Glide.with(context)
                                    .load(icon1)
                                    .diskCacheStrategy(strategy)
                                    .placeholder(R.drawable.bg_roundcorner_circlepink)
                                    .into(iconView)
                            }
                            // Unselected string icons are tinted white, not the white_two used for
                            // drawable-name icons.
                            iconView.setColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                ), PorterDuff.Mode.SRC_ATOP
                            )
                        }
                        name.setTextColor(ContextCompat.getColor(context, R.color.white_two))
                    }
                } catch (e: java.lang.Exception) {
                    // Errors are only logged, so a failing row keeps whatever icon and colours its
                    // reused holder showed before.
                    e.printStackTrace()
                }
            }

        }

    }

}
