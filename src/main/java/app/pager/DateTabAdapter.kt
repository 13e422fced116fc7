/*
 * Backs a horizontal RecyclerView of date tabs built from yyyy-MM-dd strings, followed by one
 * trailing spacer slot at position dateList.size. getItemViewType gives each position a type, and
 * onCreateViewHolder turns that type into a holder. onBindViewHolder then fills in the day and
 * month, sizes the tab to a fifth of containerWidth and attaches a click listener that carries the
 * position. The four-argument constructor sets kind 1 with showPlaceholder on, and the
 * seven-argument one sets kind 0 with the flags it is given. The two kinds differ only in the
 * height value they use (tabWidth or tabWidth2) and the click-listener class they bind.
 */
package app.pager

import `in`.quaralix.prep.R
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.BindingHolder
import app.adapter2.LinearBindingHolder
import app.adapter2.RelativeBindingHolder
import app.adapter2.SimpleViewHolder
import app.binding.DateItemBinding
import app.ui.adapters.ItemClickListener
import app.ui3.ComponentHolder
import listener.IndexListener
import spacerbind.SpacerBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val kind: Int
    val context: Context
    val onTabPositionListener: IndexListener
    /**
     * Held by reference, not copied. The seven-argument constructor can insert a blank entry at
     * index 0 of the caller's own list, which shifts every date one position to the right.
     */
    val dateList: ArrayList<String>
    /**
     * Width in pixels, shared among five tabs: for example 1080 gives each date tab and spacer 216
     * px. When it is 0, date tabs keep the layout params they were inflated with.
     */
    val containerWidth: Int
    /**
     * When this is on, the tab at todayIndex becomes type 2, and this flag is checked before
     * showPlaceholder2.
     */
    val showPlaceholder: Boolean
    /**
     * Guards the blank leading entry so that it goes into dateList at most once.
     */
    var placeholderAdded: Boolean = false
    /**
     * Holds the date parsed on the latest bind of a date tab. A ParseException leaves the earlier
     * value in place, and the day and month are then formatted from that earlier value.
     */
    var selectedDate: Date? = null
    /**
     * Position of the type 2 tab while showPlaceholder is on. It starts at 0, so the first date is
     * styled as the centre until the value is moved.
     */
    var todayIndex: Int = 0
    /** The tab styled as the centre one; the date bar's scroll handler moves it to the snapped date. */
    var highlightedIndex: Int
        get() = todayIndex
        set(value) { todayIndex = value }
    /**
     * Consulted only when showPlaceholder is off. In that case the entry equal to
     * selectedDateString becomes a type 4 note item.
     */
    val showPlaceholder2: Boolean
    val selectedDateString: String?
    val dateFormat: SimpleDateFormat

    constructor(context: Context, onTabPositionListener: IndexListener, dateList: ArrayList<String>, containerWidth: Int) {
        this.kind = 1
        this.context = context
        this.onTabPositionListener = onTabPositionListener
        this.dateList = dateList
        this.containerWidth = containerWidth
        this.showPlaceholder = true
        this.showPlaceholder2 = false
        this.selectedDateString = null
        this.dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // The dimension resource arrives in pixels and is divided by density and rounded, so it is
        // stored in dp: 180 px at density 3 gives 60. onBindViewHolder multiplies it back by
        // density to get the tab height. As a companion field, this value is shared by every
        // adapter instance.
        tabWidth2 = Math.round(context.resources.getDimension(R.dimen.tab_width) / context.resources.displayMetrics.density)
    }

    constructor(
        context: Context, onTabPositionListener: IndexListener, dateList: ArrayList<String>, containerWidth: Int,
        showPlaceholder: Boolean, showPlaceholder2: Boolean, selectedDateString: String?
    ) {
        this.kind = 0
        this.context = context
        this.onTabPositionListener = onTabPositionListener
        this.dateList = dateList
        this.containerWidth = containerWidth
        this.showPlaceholder = showPlaceholder
        this.showPlaceholder2 = showPlaceholder2
        this.selectedDateString = selectedDateString
        this.dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        tabWidth = Math.round(context.resources.getDimension(R.dimen.tab_width) / context.resources.displayMetrics.density)
        // With neither flag set, the blank entry makes position 0 a type 3 spacer and moves the
        // first date to position 1.
        if (!showPlaceholder && !showPlaceholder2) {
            dateList.add(0, "")
            placeholderAdded = true
        }
    }

    /**
     * Worked example with showPlaceholder on, three dates and todayIndex 1: positions 0 to 3 give
     * types 1, 2, 1 and 0. The dateList.size case is tested first, so the trailing spacer wins
     * even when todayIndex points past the last date.
     */
    override fun getItemViewType(position: Int): Int {
        when (kind) {
            0 -> return when {
                showPlaceholder -> when (position) {
                    dateList.size -> 0
                    todayIndex -> 2
                    else -> 1
                }
                showPlaceholder2 -> when {
                    position == dateList.size -> 0
                    // A position equal to dateList.size was already handled above, so this index
                    // stays inside the list; the match is plain string equality.
                    selectedDateString != null && selectedDateString!!.equals(dateList[position]) -> 4
                    else -> 1
                }
                else -> when (position) {
                    // Without either placeholder flag position 0 is the blank entry that
                    // the constructor inserts into dateList.
                    0 -> 3
                    dateList.size -> 0
                    else -> 1
                }
            }
            else -> return when {
                showPlaceholder -> when (position) {
                    dateList.size -> 0
                    todayIndex -> 2
                    else -> 1
                }
                showPlaceholder2 -> when {
                    position == dateList.size -> 0
                    selectedDateString != null && selectedDateString!!.equals(dateList[position]) -> 4
                    else -> 1
                }
                else -> when (position) {
                    0 -> 3
                    dateList.size -> 0
                    else -> 1
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                // The constructor has already inserted the empty leading entry into the caller's
                // list, so placeholderAdded is set here.
                if (!showPlaceholder && !placeholderAdded && !showPlaceholder2) {
                    dateList.add(0, "")
                    placeholderAdded = true
                }
                var layoutParams: RelativeLayout.LayoutParams? = null
                if (containerWidth != 0) {
                    // Integer division drops the remainder, so a width of 1082 still gives 216 px
                    // per tab.
                    val width = containerWidth / 5
                    // tabWidth holds dp, so multiplying by density turns it back into pixels for
                    // the tab height: 60 at density 3 gives 180 px.
                    layoutParams = RelativeLayout.LayoutParams(width, (tabWidth.toFloat() * context.resources.displayMetrics.density).toInt())
                }
                // Only types 1 and 2 create these two holder classes, so the index always lies
                // inside dateList. The blank entry at position 0 gets a spacer holder and is never
                // parsed.
                if (holder is BindingHolder || holder is RelativeBindingHolder) {
                    try {
                        selectedDate = dateFormat.parse(dateList[position]!!)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                when (holder) {
                    is BindingHolder -> {
                        selectedDate?.let {
                            val tvDate = (holder as BindingHolder).binding
                            // dd gives the zero-padded day and MMM the English month abbreviation,
                            // so the fifth of March shows as 05 and Mar.
                            tvDate.tvDate.text = SimpleDateFormat("dd", Locale.ENGLISH).format(it)
                            val tvMonth = (holder as BindingHolder).binding
                            tvMonth.tvMonth.text = SimpleDateFormat("MMM", Locale.ENGLISH).format(it)
                        }
                        val calendarRV = (holder as BindingHolder).binding
                        // The click hands the bound position to TabClickListener, which reports it
                        // to onTabPositionListener.
                        calendarRV.container.setOnClickListener(TabClickListener(this, position, 0))
                        val calendarRV1 = (holder as BindingHolder).binding
                        layoutParams?.let { calendarRV1.container.layoutParams = it }
                    }
                    is RelativeBindingHolder -> {
                        selectedDate?.let {
                            val tvDate = (holder as RelativeBindingHolder).binding
                            (tvDate.tvDate as AppCompatTextView).text = SimpleDateFormat("dd", Locale.ENGLISH).format(it)
                            val tvMonth = (holder as RelativeBindingHolder).binding
                            (tvMonth.tvMonth as AppCompatTextView).text = SimpleDateFormat("MMM", Locale.ENGLISH).format(it)
                        }
                        // Highlighted tabs get the same click path with kind 1, which
                        // TabClickListener handles exactly like kind 0.
                        val tab = (holder as RelativeBindingHolder).binding
                        (tab.tab as RelativeLayout).setOnClickListener(TabClickListener(this, position, 1))
                        val tab1 = (holder as RelativeBindingHolder).binding
                        layoutParams?.let { (tab1.tab as RelativeLayout).layoutParams = it }
                    }
                    is LinearBindingHolder -> {
                        // Spacers are sized from containerWidth even when it is 0, and their
                        // height is always 0.
                        val width = containerWidth / 5
                        val rightadd = (holder as LinearBindingHolder).binding
                        (rightadd.container as LinearLayout).layoutParams = LinearLayout.LayoutParams(width, 0)
                    }
                }
            }
            else -> {
                // Mirrors the kind 0 branch. The four-argument constructor turns showPlaceholder
                // on, so this insertion never runs for adapters it builds.
                if (!showPlaceholder && !placeholderAdded && !showPlaceholder2) {
                    dateList.add(0, "")
                    placeholderAdded = true
                }

                var layoutParams: RelativeLayout.LayoutParams? = null
                if (containerWidth != 0) {
                    val width = containerWidth / 5
                    layoutParams = RelativeLayout.LayoutParams(width, (tabWidth2.toFloat() * context.resources.displayMetrics.density).toInt())
                }

                if (holder is BindingHolder || holder is RelativeBindingHolder) {
                    try {
                        selectedDate = dateFormat.parse(dateList[position]!!)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }

                when (holder) {
                    is BindingHolder -> {
                        selectedDate?.let {
                            val tvDate = (holder as BindingHolder).binding
                            tvDate.tvDate.text = SimpleDateFormat("dd", Locale.ENGLISH).format(it)
                            val tvMonth = (holder as BindingHolder).binding
                            tvMonth.tvMonth.text = SimpleDateFormat("MMM", Locale.ENGLISH).format(it)
                        }
                        val calendarRV = (holder as BindingHolder).binding
                        // Kind 1 binds ItemClickListener instead of TabClickListener, passing the
                        // same adapter, position and holder code.
                        calendarRV.container.setOnClickListener(ItemClickListener(this, position, 0))
                        val calendarRV1 = (holder as BindingHolder).binding
                        layoutParams?.let { calendarRV1.container.layoutParams = it }
                    }
                    is RelativeBindingHolder -> {
                        selectedDate?.let {
                            val tvDate = (holder as RelativeBindingHolder).binding
                            (tvDate.tvDate as AppCompatTextView).text = SimpleDateFormat("dd", Locale.ENGLISH).format(it)
                            val tvMonth = (holder as RelativeBindingHolder).binding
                            (tvMonth.tvMonth as AppCompatTextView).text = SimpleDateFormat("MMM", Locale.ENGLISH).format(it)
                        }
                        val tab = (holder as RelativeBindingHolder).binding
                        (tab.tab as RelativeLayout).setOnClickListener(ItemClickListener(this, position, 1))
                        val tab1 = (holder as RelativeBindingHolder).binding
                        layoutParams?.let { (tab1.tab as RelativeLayout).layoutParams = it }
                    }
                    is LinearBindingHolder -> {
                        val width = containerWidth / 5
                        val rightadd = (holder as LinearBindingHolder).binding
                        (rightadd.container as LinearLayout).layoutParams = LinearLayout.LayoutParams(width, 0)
                    }
                }
            }
        }
    }

    /**
     * Types 0 and 3 both yield a spacer holder, as does any unknown type. Type 4 inflates
     * item_note2 without a parent. onBindViewHolder has no branch for that holder, so it shows the
     * layout as inflated.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (kind) {
            0 -> {
                holder = when (viewType) {
                    1 -> BindingHolder(DateItemBinding.inflate(LayoutInflater.from(context)))
                    2 -> RelativeBindingHolder(ComponentHolder.inflate(LayoutInflater.from(context)))
                    0 -> LinearBindingHolder(SpacerBinding.inflate(LayoutInflater.from(context)))
                    4 -> SimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_note2, null, false) as ConstraintLayout)
                    else -> LinearBindingHolder(SpacerBinding.inflate(LayoutInflater.from(context)))
                }
            }
            else -> {
                holder = when (viewType) {
                    1 -> BindingHolder(DateItemBinding.inflate(LayoutInflater.from(context)))
                    2 -> RelativeBindingHolder(ComponentHolder.inflate(LayoutInflater.from(context)))
                    0 -> LinearBindingHolder(SpacerBinding.inflate(LayoutInflater.from(context)))
                    4 -> SimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_note2, null, false) as ConstraintLayout)
                    else -> LinearBindingHolder(SpacerBinding.inflate(LayoutInflater.from(context)))
                }
            }
        }
        return holder
    }

    /**
     * The extra slot is the trailing spacer at position dateList.size, so an empty list still
     * shows one spacer.
     */
    override fun getItemCount(): Int {
        when (kind) {
            0 -> return dateList.size + 1
            else -> return dateList.size + 1
        }
    }

    companion object {
        /**
         * Both values start at 80 and are overwritten by each constructor call of the matching
         * kind. The adapter built most recently therefore decides the height for all instances.
         */
        var tabWidth: Int = 80
        var tabWidth2: Int = 80
    }
}
