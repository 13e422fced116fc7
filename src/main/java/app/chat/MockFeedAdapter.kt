/*
 * Feeds a RecyclerView one flat list: optional header rows (a description text, a horizontal
 * banner list, a nested primary list) come first, then the data rows, then an optional toggle row
 * and a nested secondary list. getItemCount, getItemViewType and onBindViewHolder each work out
 * the same section flags from the fields on every call, so positions only line up while all three
 * use the same conditions. onCreateViewHolder maps each view type to a holder class.
 * onBindViewHolder then branches on that class and fills data rows from string fields read by
 * index, picking icon, colours and visibility from a two-letter status code.
 */
package app.chat

import android.view.ViewGroup
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AnalyticsAdapter
import app.adapter.ClickDispatcher
import app.binding.ToggleRowBinding
import app.binding.DescriptionTextBinding
import app.binding.MockCompactRowBinding
import app.config.ResultCallback
import app.binding.MockDetailRowBinding
import dashboard.HomeTabAdapter
import app.binding.NestedListRowBinding
import viewholder.BannerListHolder
import viewholder.CompactRowHolder
import viewholder.DescriptionHolder
import viewholder.DetailRowHolder
import viewholder.PrimaryListHolder
import viewholder.SecondaryListHolder
import viewholder.ToggleHolder
import viewholder.VideoRowHolder

/**
 * Adapter for the mock feed: optional description, banner and primary list rows on top,
 * then the data rows, then an optional expand/collapse toggle and a secondary list.
 */
class MockFeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by the full constructor; the simple constructor leaves it null.
     */
    var clickListener: ResultCallback? = null
    /**
     * Nullable, and every data-row branch of onBindViewHolder skips binding entirely when it is
     * null, because it needs resources and shared preferences from it.
     */
    val context: Context?
    val items: MutableList<List<String>>
    /**
     * Starts empty, so the simple constructor produces no primary list row; any non-empty value
     * adds one header row just above the data rows.
     */
    var primaryList: List<*>? = emptyList<Any>()
    /**
     * Empty or null means no secondary row; when present it is always the very last position.
     */
    var secondaryList: List<*>? = emptyList<Any>()
    /**
     * View type returned for every data row. The full constructor fixes it to 0, which gives
     * detail rows. A caller of the simple constructor may pass 2 for compact rows; a value outside
     * the listed types gives video rows.
     */
    val defaultViewType: Int
    /**
     * onBindViewHolder reads this only when it binds the toggle row, so after a change that row
     * has to be bound again before its label and chevron update.
     */
    var isExpanded = false

    /**
     * Whether the notes list is cut to its first rows.
     * isExpanded holds this same flag: true while cut, as ClickDispatcher and EdgeMockNotesFragment
     * read it.
     */
    var isCollapsed: Boolean
        get() = isExpanded
        set(value) { isExpanded = value }
    /**
     * -100 is the default. The toggle row exists only when the value is neither -100 nor 0;
     * nothing else in this adapter reads it.
     */
    var selectedPosition = -100
    /**
     * Together with context, screenName and fragmentTag, it must be non-null for the nested list
     * rows to get a HomeTabAdapter.
     */
    var activity: Activity? = null
    var fragment: Fragment? = null
    var fragmentTag: String? = null
    var screenName: String? = null
    /**
     * Expected to hold at least two CharSequence entries: index 0 is shown while isExpanded is
     * true, index 1 otherwise.
     */
    var toggleLabels: List<*>? = null
    /**
     * Passed as-is to the banner row's AnalyticsAdapter; a non-empty list adds one header row
     * right after the description.
     */
    var bannerData: List<*>? = null
    /**
     * A null or blank value means no description row, and the data rows then start one position
     * earlier.
     */
    val description: String?

    /**
     * Simple list mode: only the data rows and an optional description.
     */
    constructor(
        context: Context?,
        dataList: MutableList<List<String>>,
        defaultViewType: Int,
        descriptionText: String?
    ) : super() {
        // In this mode the header lists stay empty and selectedPosition stays -100, so only the
        // description row and the data rows can appear.
        this.context = context
        // The list is kept by reference, not copied, so the caller's later changes to it show up
        // in this adapter.
        this.items = dataList
        this.defaultViewType = defaultViewType
        this.description = descriptionText
    }

    /**
     * Full mode with header lists, toggle labels and banner data.
     */
    constructor(
        context: Context?,
        activity: FragmentActivity?,
        fragment: Fragment,
        screenName: String?,
        selectedPosition: Int,
        primaryList: List<*>?,
        secondaryList: List<*>?,
        onPrePostMockItemClick: ResultCallback,
        dataList: ArrayList<List<String>>,
        description: String?,
        toggleLabels: List<*>?,
        bannerData: ArrayList<*>
    ) : super() {
        // The activity and the fragment are kept for the nested HomeTabAdapter instances built in
        // onBindViewHolder.
        this.context = context
        this.activity = activity
        this.fragment = fragment
        // The same fixed tag is passed to both nested HomeTabAdapter instances.
        this.fragmentTag = "mockFragment"
        this.screenName = screenName
        this.selectedPosition = selectedPosition
        this.primaryList = primaryList
        this.secondaryList = secondaryList
        this.clickListener = onPrePostMockItemClick
        this.items = dataList
        // Ignores any caller choice: in full mode data rows always use view type 0, the detail row
        // layout.
        this.defaultViewType = 0
        this.description = description
        this.toggleLabels = toggleLabels
        this.bannerData = bannerData
    }

    /**
     * Must agree with getItemViewType and with the offset in onBindViewHolder. Example: 4 data
     * rows, a description, a banner list, no primary list, an active toggle and a secondary list
     * give 4 + 1 + 1 + 1 + 1 = 8 positions.
     */
    override fun getItemCount(): Int {
        // Data rows plus one row for each optional section that is shown
        var count = items.size
        // Each optional section adds exactly one row, whatever the size of its own list, because
        // that list is shown in a nested RecyclerView.
        if (!secondaryList.isNullOrEmpty()) count++
        if (!primaryList.isNullOrEmpty()) count++
        if (!bannerData.isNullOrEmpty()) count++
        if (!description.isNullOrBlank()) count++
        if (selectedPosition != -100 && selectedPosition != 0) count++
        return count
    }

    /**
     * Header rows come first, then the data block, then the footers. Example with all sections
     * present and 5 data rows: bannerIndex 1, primaryIndex 2, headerCount 3, toggleIndex 8,
     * secondaryIndex 9, so position 3 through 7 return defaultViewType.
     */
    override fun getItemViewType(position: Int): Int {
        val size = items.size
        val hasDescription = !description.isNullOrBlank()
        val hasBanner = !bannerData.isNullOrEmpty()
        val hasPrimary = !primaryList.isNullOrEmpty()
        val hasSecondary = !secondaryList.isNullOrEmpty()
        // The same condition as in getItemCount; if the two differ, the last position either gets
        // no type or is counted twice.
        val hasToggle = selectedPosition != -100 && selectedPosition != 0

        // Rows above the data: description, banner, primary list
        val bannerIndex = if (hasDescription) 1 else 0
        // Without a banner, primaryIndex equals bannerIndex, but hasBanner is then false, so the
        // banner case in the when below cannot match.
        val primaryIndex = bannerIndex + (if (hasBanner) 1 else 0)
        // headerCount is also the number of positions onBindViewHolder subtracts to reach an index
        // into items.
        val headerCount = primaryIndex + (if (hasPrimary) 1 else 0)

        // Rows below the data: toggle, secondary list
        val toggleIndex = size + headerCount
        // With no toggle, the secondary row takes the toggle's slot directly after the last data
        // row.
        val secondaryIndex = toggleIndex + (if (hasToggle) 1 else 0)

        // Footers are tested first. With no data rows and no headers, toggleIndex is 0, and that
        // position must resolve to the toggle rather than to the description.
        return when {
            // 4 matches the SecondaryListHolder case in onCreateViewHolder.
            hasSecondary && position == secondaryIndex -> 4
            hasToggle && position == toggleIndex -> 5
            hasPrimary && position == primaryIndex -> 3
            // 99 and 100 here must match the banner and description cases in onCreateViewHolder.
            hasBanner && position == bannerIndex -> 99
            hasDescription && position == 0 -> 100
            else -> defaultViewType
        }
    }

    /**
     * Every branch below builds its views from scratch on each bind. A data row whose status code
     * matches no branch only gets its title (and, for compact and video rows, its text fields)
     * set, so a reused view keeps the icon and visibility from the row it last showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // dataPosition is the position minus the header rows present, the same value as
        // headerCount in getItemViewType. Example: description and banner present, no primary
        // list, position 2 gives data index 0. Footer rows never reach the code that uses it.
        val dataPosition = if (!primaryList.isNullOrEmpty() && !bannerData.isNullOrEmpty() &&
            !description.isNullOrBlank()
        ) {
            position - 3
        } else if (!primaryList.isNullOrEmpty() && !bannerData.isNullOrEmpty()) {
            position - 2
        } else if (!primaryList.isNullOrEmpty() && !description.isNullOrBlank()) {
            position - 2
        } else if (!primaryList.isNullOrEmpty()) {
            position - 1
        } else if (!bannerData.isNullOrEmpty() && !description.isNullOrBlank()) {
            position - 2
        } else if (!bannerData.isNullOrEmpty()) {
            position - 1
        } else if (!description.isNullOrBlank()) {
            position - 1
        } else {
            position
        }

        // A null description leaves whatever text the reused view already had.
        if (holder is DescriptionHolder) {
            if (description != null) {
                holder.binding.text.text = description
            }
        } else if (holder is BannerListHolder) {
            try {
                if (!bannerData.isNullOrEmpty()) {
                    // A new horizontal layout manager and a new adapter are created on each bind,
                    // replacing the ones from any earlier bind of this view.
                    holder.binding.list.layoutManager = LinearLayoutManager(
                        context, LinearLayoutManager.HORIZONTAL, false
                    )
                    // When context is null the list gets a null adapter and shows nothing.
                    val adapter = if (context != null) AnalyticsAdapter(context, bannerData as List<Any>?, 4) else null
                    holder.binding.list.adapter = adapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is ToggleHolder) {
            try {
                // With fewer than two labels, the fixed texts below are used instead; the catch
                // gives the same fallback when an entry is not a CharSequence.
                if (toggleLabels != null && toggleLabels!!.size > 1) {
                    if (isExpanded) holder.binding.label.text = toggleLabels!![0] as CharSequence
                    else holder.binding.label.text = toggleLabels!![1] as CharSequence
                } else {
                    if (isExpanded) holder.binding.label.text = "View More"
                    else holder.binding.label.text = "Show Less"
                }
            } catch (e: Exception) {
                if (isExpanded) holder.binding.label.text = "View More"
                else holder.binding.label.text = "Show Less"
            }

            // The chevron follows the same isExpanded flag as the label, so the two always change
            // together.
            if (isExpanded) holder.binding.chevron.setImageResource(2131231266)
            else holder.binding.chevron.setImageResource(2131231582)

            // The position passed is the one at bind time, and 6 is handed to the ClickDispatcher
            // together with this adapter.
            holder.binding.toggle.setOnClickListener(ClickDispatcher(this@MockFeedAdapter, position, 6))
        } else if (holder is PrimaryListHolder) {
            try {
                if (!primaryList.isNullOrEmpty()) {
                    // Nested scrolling is turned off so the inner list does not scroll on its own
                    // inside the outer feed.
                    holder.binding.list.isNestedScrollingEnabled = false
                    holder.binding.list.layoutManager = LinearLayoutManager(context)
                    // Any of these being null gives a null adapter, leaving an empty row that
                    // still counts toward getItemCount.
                    val adapter = if (context != null && activity != null &&
                        screenName != null && fragmentTag != null
                    )
                        // The NullableEventForwarder gets this adapter and 0, while the secondary
                        // list's forwarder gets 1, so the two nested lists are set apart by that
                        // number.
                        HomeTabAdapter(context, activity!!, primaryList!!, screenName!!, fragmentTag!!,
                            fragment, NullableEventForwarder(this, 0))
                    else null
                    holder.binding.list.adapter = adapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is SecondaryListHolder) {
            try {
                if (!secondaryList.isNullOrEmpty()) {
                    holder.binding.list.isNestedScrollingEnabled = false
                    holder.binding.list.layoutManager = LinearLayoutManager(context)
                    val adapter = if (context != null && activity != null &&
                        screenName != null && fragmentTag != null
                    )
                        // Built the same way as the primary list, over secondaryList and with 1
                        // for the forwarder.
                        HomeTabAdapter(context, activity!!, secondaryList!!, screenName!!, fragmentTag!!,
                            fragment, NullableEventForwarder(this, 1))
                    else null
                    holder.binding.list.adapter = adapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is DetailRowHolder) {
            // The try below catches an index past the end of a short row: binding stops at that
            // field and the exception is only printed.
            if (context != null) {
                try {
                    // Index 0 always holds the title, whatever the status code.
                    items[dataPosition][0]?.let { holder.binding.title.text = it }
                    // The status code is read from the second-to-last element, so its index
                    // depends on the row's length. For a seven-element row it is index 5.
                    when (items[dataPosition][items[dataPosition].size - 2]) {
                        "CO" -> {
                            holder.binding.icon.setImageResource(2131231612)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131099724))
                            holder.binding.subtitle.setTextColor(context.resources.getColor(2131099731))
                            holder.binding.detail.setTextColor(context.resources.getColor(2131099731))
                            holder.binding.value.setTextColor(context.resources.getColor(2131100657))
                            holder.binding.extra.setTextColor(context.resources.getColor(2131099731))
                            // These drawables and the colours above are set again by the night
                            // mode check further down, which decides the final look of this
                            // branch.
                            holder.binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(2131231320, 0, 0, 0)
                            holder.binding.detail.setCompoundDrawablesWithIntrinsicBounds(2131231220, 0, 0, 0)
                            holder.binding.extra.setCompoundDrawablesWithIntrinsicBounds(2131231181, 0, 0, 0)
                            items[dataPosition][1]?.let {
                                holder.binding.subtitle.text = it
                                holder.binding.subtitle.visibility = View.VISIBLE
                            }
                            items[dataPosition][2]?.let {
                                // Only in this branch does the detail text get a trailing slash,
                                // so a stored value 3 shows as "3/".
                                holder.binding.detail.text = "$it/"
                                holder.binding.detail.visibility = View.VISIBLE
                                holder.binding.detailRow.visibility = View.VISIBLE
                            }
                            items[dataPosition][3]?.let {
                                holder.binding.value.text = it
                                holder.binding.value.visibility = View.VISIBLE
                            }
                            // CO rows use five text fields, index 0 to 4; the AV branch uses only
                            // index 0 to 3 and puts index 3 into extra, not value.
                            items[dataPosition][4]?.let {
                                holder.binding.extra.text = it
                                holder.binding.extra.visibility = View.VISIBLE
                                holder.binding.extraRow.visibility = View.VISIBLE
                            }
                            // The flag is read from the "LoginPref" preferences under "nightmode"
                            // and defaults to false when missing.
                            val sharedPref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            sharedPref.edit()
                            // In night mode the three secondary texts turn white and switch to the
                            // drawable set the AV branch also uses.
                            if (sharedPref.getBoolean("nightmode", false)) {
                                holder.binding.subtitle.setTextColor(Color.parseColor("#ffffff"))
                                holder.binding.detail.setTextColor(Color.parseColor("#ffffff"))
                                holder.binding.extra.setTextColor(Color.parseColor("#ffffff"))
                                holder.binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(2131231321, 0, 0, 0)
                                holder.binding.detail.setCompoundDrawablesWithIntrinsicBounds(2131231221, 0, 0, 0)
                                holder.binding.extra.setCompoundDrawablesWithIntrinsicBounds(2131231227, 0, 0, 0)
                            } else {
                                holder.binding.subtitle.setTextColor(context.resources.getColor(2131099731))
                                holder.binding.detail.setTextColor(context.resources.getColor(2131099731))
                                holder.binding.extra.setTextColor(context.resources.getColor(2131099731))
                                holder.binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(2131231320, 0, 0, 0)
                                holder.binding.detail.setCompoundDrawablesWithIntrinsicBounds(2131231220, 0, 0, 0)
                                holder.binding.extra.setCompoundDrawablesWithIntrinsicBounds(2131231181, 0, 0, 0)
                            }
                        }
                        "AV" -> {
                            holder.binding.icon.setImageResource(2131231611)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131099776))
                            holder.binding.subtitle.setTextColor(context.resources.getColor(2131100740))
                            holder.binding.detail.setTextColor(context.resources.getColor(2131100740))
                            holder.binding.extra.setTextColor(context.resources.getColor(2131100740))
                            holder.binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(2131231321, 0, 0, 0)
                            holder.binding.detail.setCompoundDrawablesWithIntrinsicBounds(2131231221, 0, 0, 0)
                            holder.binding.extra.setCompoundDrawablesWithIntrinsicBounds(2131231227, 0, 0, 0)
                            items[dataPosition][1]?.let {
                                holder.binding.subtitle.text = it
                                holder.binding.subtitle.visibility = View.VISIBLE
                            }
                            items[dataPosition][2]?.let {
                                holder.binding.detail.text = it
                                holder.binding.detail.visibility = View.VISIBLE
                                holder.binding.detailRow.visibility = View.VISIBLE
                            }
                            items[dataPosition][3]?.let {
                                holder.binding.extra.text = it
                                holder.binding.extra.visibility = View.VISIBLE
                                holder.binding.extraRow.visibility = View.VISIBLE
                            }
                            // AV rows never show value, so a view reused from a CO row must hide
                            // it here.
                            holder.binding.value.visibility = View.GONE
                        }
                        "UP" -> {
                            holder.binding.icon.setImageResource(2131231617)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131099939))
                            // UP rows show only the icon and the title; every other field and its
                            // row container is hidden.
                            holder.binding.subtitle.visibility = View.GONE
                            holder.binding.value.visibility = View.GONE
                            holder.binding.detail.visibility = View.GONE
                            holder.binding.extra.visibility = View.GONE
                            holder.binding.extraRow.visibility = View.GONE
                            holder.binding.detailRow.visibility = View.GONE
                        }
                        "CS" -> {
                            holder.binding.icon.setImageResource(2131231613)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131100750))
                            // Passing zeros removes any left drawable a CO or AV row put on this
                            // view earlier.
                            holder.binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            holder.binding.subtitle.setTextColor(context.resources.getColor(2131100740))
                            items[dataPosition][1]?.let {
                                holder.binding.subtitle.text = it
                                holder.binding.subtitle.visibility = View.VISIBLE
                            }
                            // INVISIBLE keeps the space these three views take up, while their row
                            // containers are removed with GONE.
                            holder.binding.value.visibility = View.INVISIBLE
                            holder.binding.detail.visibility = View.INVISIBLE
                            holder.binding.extra.visibility = View.INVISIBLE
                            holder.binding.extraRow.visibility = View.GONE
                            holder.binding.detailRow.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (holder is CompactRowHolder) {
            if (context != null) {
                try {
                    // Compact rows use a fixed three-field layout: title at index 0, subtitle at
                    // 1, status code at 2.
                    items[dataPosition][0]?.let { holder.binding.title.text = it }
                    items[dataPosition][1]?.let { holder.binding.subtitle.text = it }
                    when (items[dataPosition][2]) {
                        "CO" -> {
                            holder.binding.icon.setImageResource(2131231612)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131099724))
                            holder.binding.subtitle.visibility = View.GONE
                            holder.binding.detail.visibility = View.GONE
                            holder.binding.extra.visibility = View.GONE
                        }
                        "AV" -> {
                            holder.binding.icon.setImageResource(2131231611)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131099776))
                            holder.binding.subtitle.visibility = View.GONE
                            holder.binding.detail.visibility = View.GONE
                            holder.binding.extra.visibility = View.GONE
                        }
                        "UP" -> {
                            holder.binding.icon.setImageResource(2131231617)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131099939))
                            holder.binding.subtitle.visibility = View.GONE
                            holder.binding.detail.visibility = View.GONE
                            holder.binding.extra.visibility = View.GONE
                        }
                        "CS" -> {
                            holder.binding.icon.setImageResource(2131231613)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131100750))
                            // CS is the only code that leaves the subtitle visible in a compact
                            // row; the other three hide subtitle, detail and extra.
                            holder.binding.subtitle.visibility = View.VISIBLE
                            holder.binding.detail.visibility = View.GONE
                            holder.binding.extra.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (holder is VideoRowHolder) {
            if (context != null) {
                try {
                    // Video rows put the status code first at index 0, then the title at 1, a
                    // count at 2 shown after "Videos: ", and extra text at 3.
                    items[dataPosition][1]?.let { holder.binding.title.text = it }
                    items[dataPosition][2]?.let { holder.binding.subtitle.text = "Videos: $it" }
                    items[dataPosition][3]?.let { holder.binding.extra.text = it }
                    when (items[dataPosition][0]) {
                        "CO" -> {
                            holder.binding.icon.setImageResource(2131231612)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131099724))
                            holder.binding.subtitle.visibility = View.VISIBLE
                            holder.binding.detail.visibility = View.VISIBLE
                            holder.binding.extra.visibility = View.VISIBLE
                            holder.binding.subtitle.setTextColor(context.resources.getColor(2131099731))
                            holder.binding.extra.setTextColor(context.resources.getColor(2131099731))
                            // Only the detail view gets a colour here; it has no text set anywhere
                            // in this method.
                            holder.binding.detail.setTextColor(context.resources.getColor(2131100657))
                            holder.binding.extra.setCompoundDrawablesWithIntrinsicBounds(2131231181, 0, 0, 0)
                        }
                        "AV" -> {
                            holder.binding.icon.setImageResource(2131231611)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131099776))
                            holder.binding.subtitle.visibility = View.VISIBLE
                            holder.binding.detail.visibility = View.VISIBLE
                            holder.binding.extra.visibility = View.VISIBLE
                            holder.binding.subtitle.setTextColor(context.resources.getColor(2131100740))
                            holder.binding.extra.setTextColor(context.resources.getColor(2131100740))
                            holder.binding.extra.setCompoundDrawablesWithIntrinsicBounds(2131231227, 0, 0, 0)
                        }
                        "UP" -> {
                            holder.binding.icon.setImageResource(2131231617)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131099939))
                            holder.binding.subtitle.visibility = View.GONE
                            holder.binding.detail.visibility = View.GONE
                            holder.binding.extra.visibility = View.GONE
                        }
                        "CS" -> {
                            // CS changes only the icon and its background, so visibility and
                            // colours stay as the reused view had them.
                            holder.binding.icon.setImageResource(2131231613)
                            holder.binding.icon.setBackgroundColor(context.resources.getColor(2131100750))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // View types: 0 detail row, 2 compact row, 3 primary list, 4 secondary list,
    // 5 toggle, 99 banner list, 100 description; anything else is a video row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Data rows are the detail, compact and video types; 3, 4 and 99 share one nested list
        // layout and differ only in the holder class, which onBindViewHolder uses to choose what
        // to put in it.
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                // Inflating without a parent means the row's root layout parameters come from the
                // RecyclerView's layout manager, not from the layout file.
                val binding = MockDetailRowBinding.inflate(LayoutInflater.from(context))
                holder = DetailRowHolder(binding)
            }
            2 -> {
                val binding = MockCompactRowBinding.inflate(LayoutInflater.from(context))
                holder = CompactRowHolder(binding)
            }
            3 -> {
                val binding = NestedListRowBinding.inflate(LayoutInflater.from(context))
                holder = PrimaryListHolder(binding)
            }
            4 -> {
                val binding = NestedListRowBinding.inflate(LayoutInflater.from(context))
                holder = SecondaryListHolder(binding)
            }
            5 -> {
                val binding = ToggleRowBinding.inflate(LayoutInflater.from(context))
                holder = ToggleHolder(binding)
            }
            99 -> {
                val binding = NestedListRowBinding.inflate(LayoutInflater.from(context))
                holder = BannerListHolder(binding)
            }
            100 -> {
                // The inflated root is cast to TextView, so the layout must have a TextView as its
                // root, or the cast throws a ClassCastException.
                val bindingView = LayoutInflater.from(context).inflate(2131558939, null, false)
                    ?: throw NullPointerException("rootView")
                val textView = bindingView as TextView
                val binding = DescriptionTextBinding(textView)
                holder = DescriptionHolder(binding)
            }
            else -> {
                // A video row reuses the compact row binding, so both layouts have the same views:
                // title, subtitle, detail, extra and icon.
                val binding = MockCompactRowBinding.inflate(LayoutInflater.from(context))
                holder = VideoRowHolder(binding)
            }
        }
        // The holder class set here decides which branch of onBindViewHolder runs for this row.
        return holder
    }
}
