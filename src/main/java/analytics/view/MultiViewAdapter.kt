/*
 * Backs a RecyclerView list in one of three fixed modes, chosen by which constructor is used:
 * strength labels (no-argument constructor, mode 0), home tab cards with an image and two captions
 * (mode 1), and dashboard message rows (mode 2). The stored mode, not RecyclerView's per-position
 * view type, decides which layout onCreateViewHolder inflates and how onBindViewHolder reads the
 * holder and each element of items. Creation checks each required child view and throws when one
 * is missing. Binding in modes 1 and 2 catches failures and blanks the row. Clicking a strength
 * label opens a popup through showStrengthPopup, which reuses the label's colours.
 */
package analytics.view

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher
import app.adapters.ViewTouchListener
import app.analytics.viewholders.GmsBannerViewHolder
import app.config.Constants
import app.dashboard.MessageRowHolder
import analytics.view.HomeTabItemHolder
import app.tasks.ItemBinding
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import panels.ProgressPanel
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.messaging.k_2
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.StrengthWeaknessData
import `in`.quaralix.prep.data.dto.home.HomeTabItemData

class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Nullable only so the no-argument constructor can leave it unset; every bind path
     * dereferences it with !!, so it must be assigned before rows are created or bound.
     */
    var context: Context? = null
    /**
     * Fixed per instance by the constructor (0, 1 or 2) and read in place of the viewType
     * RecyclerView passes in; getItemViewType is not overridden, so every row of one adapter uses
     * the same layout.
     */
    val viewType: Int
    /**
     * Elements are cast per mode: StrengthWeaknessData in mode 0 and HomeTabItemData in modes 1
     * and 2. Mode 0 instances start with this null, and it must be set before the list counts its
     * rows.
     */
    var items: List<Any>? = null
    /**
     * In mode 0 this holds the strength band that is read through key and matched in
     * onBindViewHolder; the other constructors store the name they are given here.
     */
    var fragmentName: String? = null

    /** For the strength rows (viewType 0): the band ("strong", "very weak" ...) the row colours follow. */
    var key: String?
        get() = fragmentName
        set(value) { fragmentName = value }

    /**
     * Creates a mode-2 adapter for message rows; type and zoneHeading are accepted but not stored.
     */
    constructor(context: Context, items: List<Any>?, type: String, zoneHeading: String, fragmentName: String) {
        viewType = 2
        this.context = context
        this.items = items
        this.fragmentName = fragmentName

    }

    /**
     * Creates a mode-1 adapter for home tab cards.
     */
    constructor(context: Context, fragmentName: String, items: List<Any>?) {
        viewType = 1
        this.context = context
        this.fragmentName = fragmentName
        this.items = items
    }

    /**
     * Creates a mode-0 adapter for strength labels; context, items and key are assigned afterwards
     * through their setters.
     */
    constructor() {
        viewType = 0
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            // Mode 0 dereferences items with !!, so counting throws if the list was never
            // assigned; the other modes report 0 rows for a null list.
            0 -> items!!.size
            1 -> items?.size ?: 0
            2 -> items?.size ?: 0
            else -> items?.size ?: 0
        }
    }

    /**
     * Inflates without a parent, so the XML root's layout params are not applied at inflation.
     * Each branch then looks up its required children by id and wraps them in the holder class
     * that onBindViewHolder expects.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.strength_satus_item, null, false)
                // The label must exist; when the lookup returns null, the resource name of the id
                // is put into the exception message.
                val textView = ViewBindings.findChildViewById<View>(itemView, 2131362872) as TextView?
                if (textView == null) {
                    val resourceName = itemView.resources.getResourceName(2131362872)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                return GmsBannerViewHolder(ProgressPanel(itemView as RelativeLayout, 5, textView))
            }

            1 -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.home_tab_item, null, false)
                // id of the child view that is checked next, reported when it is missing
                var missingId = 2131362542
                // Lookups run in layout order and stop at the first missing child, so the
                // exception names the first absent view; all four children must be present to
                // build the holder.
                val imageView = ViewBindings.findChildViewById<View>(itemView, 2131362542) as ShapeableImageView?
                if (imageView != null) {
                    missingId = 2131362543
                    val firstTextView = ViewBindings.findChildViewById<View>(itemView, 2131362543) as AppCompatTextView?
                    if (firstTextView != null) {
                        missingId = 2131362544
                        val secondTextView = ViewBindings.findChildViewById<View>(itemView, 2131362544) as AppCompatTextView?
                        if (secondTextView != null) {
                            missingId = 2131364529
                            val backgroundView = ViewBindings.findChildViewById<View>(itemView, 2131364529)
                            if (backgroundView != null) {
                                return HomeTabItemHolder(
                                    ItemBinding(itemView as RelativeLayout, imageView, firstTextView, secondTextView, backgroundView, 5)
                                )
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null; missingId still holds that
                // lookup's id.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_message_dashboard, null, false)
                // id of the child view that is checked next, reported when it is missing
                var missingId = 2131362900
                // Same chained lookup as mode 1, here for the icon, the clickable layout and the
                // title; the root must be a TableRow for the cast below.
                val iconView = ViewBindings.findChildViewById<View>(itemView, 2131362900) as AppCompatImageView?
                if (iconView != null) {
                    missingId = 2131363635
                    val layout = ViewBindings.findChildViewById<View>(itemView, 2131363635) as RelativeLayout?
                    if (layout != null) {
                        missingId = 2131364215
                        val titleView = ViewBindings.findChildViewById<View>(itemView, 2131364215) as AppCompatTextView?
                        if (titleView != null) {
                            val binding = k_2(itemView as TableRow, iconView, layout, titleView, 9)
                            return MessageRowHolder(binding)
                        }
                    }
                }
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * RecyclerView reuses holders, so each path sets every view it touches on every bind,
     * including the click listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                if (holder is GmsBannerViewHolder){
                    val textView = holder.binding.O as TextView
                    // A null list or a null element leaves the label empty, and the popup then
                    // falls back to the placeholder answer.
                    val item = items?.get(position) as StrengthWeaknessData?
                    textView.text = item?.qid ?: ""

                    // Set the background color and stroke based on fragmentName
                    val gradientDrawable = textView.background.mutate() as GradientDrawable
                    // The mutate call above gives this label its own drawable state, so the
                    // colours set below do not spread to other views inflated with the same
                    // background. The background must be a GradientDrawable, or the cast throws.
                    val strokeColor: Int
                    val backgroundColor: Int

                    // Order matters because matching is by substring: "very strong" is tested
                    // before "strong", and "very weak" before "weak". For a key of "Very Weak",
                    // the lowercase form fails the first two tests, matches the third and gives
                    // dark red; a null or unmatched key gives orange.
                    when {
                        fragmentName?.lowercase()?.contains("very strong") == true -> {
                            strokeColor = R.color.green
                            backgroundColor = R.color.green_background
                        }

                        fragmentName?.lowercase()?.contains("strong") == true -> {
                            strokeColor = R.color.bright_green
                            backgroundColor = R.color.bright_green_background
                        }

                        fragmentName?.lowercase()?.contains("very weak") == true -> {
                            strokeColor = R.color.dark_red
                            backgroundColor = R.color.dark_red_background
                        }

                        fragmentName?.lowercase()?.contains("weak") == true -> {
                            strokeColor = R.color.red
                            backgroundColor = R.color.red_background
                        }

                        else -> {
                            strokeColor = R.color.orange
                            backgroundColor = R.color.orange_background
                        }
                    }

                    // strokeColor and backgroundColor are colour resource ids, resolved to colour
                    // values here; strokeColor also colours the text and is passed on to the
                    // popup.
                    gradientDrawable.setStroke(3, ContextCompat.getColor(context!!,strokeColor)) // 3 pixels wide stroke
                    gradientDrawable.setColor(ContextCompat.getColor(context!!,backgroundColor))
                    textView.setTextColor(ContextCompat.getColor(context!!,strokeColor))

                    // Set up the click listener to show the popup
                    textView.setOnClickListener {
                        // The lambda captures this row's item, drawable and colour, so the popup
                        // shows the values bound here.
                        showStrengthPopup(textView, gradientDrawable, item?.answer ?: "Answer: None", item?.qid ?: "", strokeColor)
                    }

                }
            }

        1 -> {
            // This cast sits outside the try, so a holder of any other class throws here instead
            // of being caught.
            val binding: ItemBinding = (holder as HomeTabItemHolder).binding

            try {
                // the center-crop options are built but not applied to the load
                val requestOptions = RequestOptions().centerCrop()
                // Loading into the image view replaces any earlier Glide request on that recycled
                // view.
                Glide.with(context!!)
                    .load((items?.get(position) as HomeTabItemData?)?.shotsImage)
                    .placeholder(R.drawable.place_holder_loading_dot)
                    .into(binding.imageView as ShapeableImageView)
                val item: HomeTabItemData = items!![position] as HomeTabItemData
                val backgroundView = binding.backgroundView as View
                val firstTextView = binding.firstTextView as AppCompatTextView
                val secondTextView = binding.secondTextView as AppCompatTextView
                // Picks the card style from which captions are non-empty: both give dark blue,
                // neither gives gray, only the second gives blue, and only the first gives yellow.
                // For example, shortsTestOne "" with shortsTestTwo "Quiz" takes the blue branch
                // and blanks the first caption.
                if (item.shortsTestOne.length > 0 && item.shortsTestTwo.length > 0) {
                    firstTextView.setText(item.shortsTestOne)
                    secondTextView.setText(item.shortsTestTwo)
                    backgroundView.background = AppCompatResources.getDrawable(context!!, R.drawable.fill_rectangle_dark_blue_corner_radius_10)
                } else if (item.shortsTestOne.length == 0) {
                    if (item.shortsTestTwo.length == 0) {
                        secondTextView.setText("")
                        firstTextView.setText("")
                        backgroundView.background = AppCompatResources.getDrawable(context!!, R.drawable.fill_rectangle_gray_corner_radius_10)
                    } else {
                        secondTextView.setText(item.shortsTestTwo)
                        firstTextView.setText("")
                        backgroundView.background = AppCompatResources.getDrawable(context!!, R.drawable.fill_rectangle_blue_corner_radius_10)
                    }
                } else {
                    firstTextView.setText(item.shortsTestOne)
                    secondTextView.setText("")
                    backgroundView.background = AppCompatResources.getDrawable(context!!, R.drawable.fill_rectangle_yellow_corner_radius_10)
                }
                // Binding Click Event
                (binding.imageView as ShapeableImageView).setOnClickListener(ClickDispatcher(this, position, 22))

            } catch (exception: Exception) {
                // Any failure above, such as a failed cast or a null hit by !!, resets the row to
                // a blank gray card with no click handler. This way a recycled view keeps neither
                // the previous row's image, captions nor listener.
                exception.printStackTrace()
                Glide.with(context!!).clear(binding.imageView as ShapeableImageView)
                (binding.firstTextView as AppCompatTextView).setText("")
                (binding.secondTextView as AppCompatTextView).setText("")
                (binding.backgroundView as View).background = AppCompatResources.getDrawable(context!!, R.drawable.fill_rectangle_gray_corner_radius_10)
                (binding.imageView as ShapeableImageView).setOnClickListener(null)
            }
        }
        else -> {
            // As in mode 1, the holder cast is outside the try and is not caught.
            val binding: k_2 = (holder as MessageRowHolder).binding
            try {
                // Throws ClassCastException if the application object is not App. That is caught
                // below and the row is cleared.
                val app = context!!.applicationContext as App
                val apiLevel: Int = Build.VERSION.SDK_INT
                val item: HomeTabItemData = items!![position] as HomeTabItemData
                // From API 24 the title goes through HtmlCompat.fromHtml; older releases use the
                // single-argument Html.fromHtml. Both render the title as HTML, not plain text.
                if (apiLevel >= 24) {
                    (binding.Q as AppCompatTextView).setText(HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY))
                } else {
                    (binding.Q as AppCompatTextView).setText(Html.fromHtml(item.title))
                }
                // Images named with an "ic_" prefix are treated as bundled drawable names and
                // turned into a resource id with getIdentifier; any other value, such as a URL,
                // goes to Glide unchanged.
                val imageItem: String? = item.image
                val orderedList = Constants.optionLabels
                if (imageItem?.startsWith("ic_") == true) {
                    val pref: SharedPreferences = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val prefEdit1: SharedPreferences.Editor = pref.edit()
                    // The "nightmode" flag in the "LoginPref" preferences, false when absent,
                    // selects the night or day loading dot used as both placeholder and error
                    // image.
                    if (pref.getBoolean("nightmode", false)) {
                        Glide.with(context!!).load(
                            context!!.getResources().getIdentifier(
                                imageItem,
                                "drawable",
                                context!!.getPackageName()
                            )
                        ).placeholder(R.drawable.place_holder_loading_dot_night)
                            .error(R.drawable.place_holder_loading_dot_night).into(binding.O as AppCompatImageView)
                    } else {
                        Glide.with(context!!).load(
                            context!!.getResources().getIdentifier(
                                imageItem,
                                "drawable",
                                context!!.getPackageName()
                            )
                        ).placeholder(R.drawable.place_holder_loading_dot).error(R.drawable.place_holder_loading_dot)
                            .into(binding.O as AppCompatImageView)
                    }
                } else {
                    val pref: SharedPreferences = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val prefEdit1: SharedPreferences.Editor = pref.edit()
                    // Same night and day choice as in the drawable branch above.
                    if (pref.getBoolean("nightmode", false)) {
                        Glide.with(context!!).load(imageItem)
                            .placeholder(R.drawable.place_holder_loading_dot_night)
                            .error(R.drawable.place_holder_loading_dot_night).into(binding.O as AppCompatImageView)
                    } else {
                        Glide.with(context!!).load(imageItem)
                            .placeholder(R.drawable.place_holder_loading_dot).error(R.drawable.place_holder_loading_dot)
                            .into(binding.O as AppCompatImageView)
                    }
                }
                (binding.P as RelativeLayout).setOnClickListener(ClickDispatcher(this, position, 24))
            } catch (exception: Exception) {
                // As in mode 1, any failure leaves the row blank, with its image request cleared
                // and no click handler.
                exception.printStackTrace()
                Glide.with(context!!).clear(binding.O as AppCompatImageView)
                (binding.Q as AppCompatTextView).setText("")
                (binding.P as RelativeLayout).setOnClickListener(null)
            }
            return
        }
    }

    }

    /** The rows (StrengthWeaknessData for the strength labels), as the label click reads them. */
    val dataList: List<Any>? get() = items

    /** The label click (ClickActionHandler): the row's popup; a missing answer shows "Answer: None". */
    fun updateItemValue(itemValue: TextView, background: GradientDrawable, qdata: String?, qid: String?, color: Int) =
        showStrengthPopup(itemValue, background, qdata ?: "Answer: None", qid ?: "", color)

    /**
     * Builds a new popup on each call, sized to its content and centred in the window that holds
     * anchor; strokeColor is a colour resource id, not a colour value.
     */
    fun showStrengthPopup(anchor: TextView, gradientDrawable: GradientDrawable, answer: String, qid: String, strokeColor: Int) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.weakness_card, null)

        // Find the TextViews inside the popupView
        val textViewQid = popupView.findViewById<TextView>(R.id.textViewQidcard)
        val textViewAnswer = popupView.findViewById<TextView>(R.id.textViewAnswercard)

        // The last argument makes the popup focusable, so it takes input while it is shown.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.elevation = 20f

        // Set the text for qid and answer
        textViewQid.text = qid
        textViewAnswer.text = answer

        // Set a copy of the gradientDrawable to the textViewQid
        textViewQid.background = gradientDrawable.constantState?.newDrawable()?.mutate() ?: gradientDrawable
        // The popup text takes the row's stroke colour so the label and popup match. When a
        // constant state exists, the copied background above keeps the popup's drawable separate
        // from the row's.
        textViewQid.setTextColor(ContextCompat.getColor(context!!,strokeColor))
        // Show the popup window at a specific location
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)

        // Dismiss the popup when clicked
        popupView.setOnTouchListener(ViewTouchListener(popupWindow, 7))
    }
}
