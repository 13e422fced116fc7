/*
 * Drives a RecyclerView screen that lists mock tests between optional sections, from top to
 * bottom: a title row, a horizontal banner row built from flashes, an upcoming group, one detail
 * row per entry of list, an expand toggle and a completed group. Each section appears only when
 * its field allows it. getItemCount and getItemViewType decide from the same five conditions which
 * rows exist and where they sit. onCreateViewHolder turns each view type into a holder class, and
 * onBindViewHolder fills a row by testing that holder's class. The section lists, the title and
 * the cut value live in mutable fields that the setters replace, so all three methods must see the
 * same state when the list is laid out.
 */
package app.chat

import android.view.ViewGroup
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AnalyticsAdapter
import app.adapter.ClickDispatcher
import app.adapter2.SimpleViewHolder
import app.binding.MockDetailRowBinding
import app.config.ResultCallback
import app.core2.TaggedHolder
import dashboard.HomeTabAdapter
import app.binding.ToggleRowBinding
import app.binding.DescriptionTextBinding
import viewholder.BindingHolderS
import viewholder.BindingHolderT
import viewholder.BindingHolderU
import viewholder.BindingHolderW
import viewholder.BindingHolderX
import viewholder.TextBindingHolderA
import app.binding.NestedListRowBinding
import `in`.quaralix.prep.R

/**
 * list holds one List<String?> per mock test, with slot 0 a status code and slot 1 a title.
 * topRecommAdapter adds the toggle row whenever it is neither -100 nor 0. For upcoming, completed
 * and flashes, null and empty count the same: the section is left out. The same holds for a null
 * or blank topRecommendedTitle.
 */
class MockTestAdapter(val context: Context, activity: FragmentActivity, val fragment: Fragment,val categoryID:String,val subcategoryID:String, var upcoming: MutableList<out Any>?, var completed: MutableList<out Any>?, val onPrePostMockItemClick : ResultCallback, val list: MutableList<out List<String?>>, var topRecommendedTitle: String? , var topRecommAdapter:Int, var expTextList : List<String>? , var flashes : MutableList<out Any>? ): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    /**
     * The FragmentActivity is kept under the wider Activity type; this property is what each
     * HomeTabAdapter built for the upcoming and completed rows receives.
     */
    val activity: Activity = activity

    /**
     * Starts true, so the toggle first shows expTextList[0] (or "View More") with a down arrow.
     * Among the rows only the toggle reads it, and a change shows once that row is rebound.
     */
    var isExpanded=true

    /**
     * Whether the list is cut to its first tests (the expand card then offers the rest).
     * isExpanded holds this same flag: true while cut, as ClickDispatcher and EdgeMockNotesFragment
     * read it.
     */
    var isCollapsed: Boolean
        get() = isExpanded
        set(value) { isExpanded = value }

    /** The banner row's items (flashes). */
    var bannerData: List<Any>?
        get() = flashes
        set(value) { flashes = value?.toMutableList() }

    /** The groups above the tests (upcoming). */
    var premockList: List<Any>?
        get() = upcoming
        set(value) { upcoming = value?.toMutableList() }

    /** The groups below the tests (completed). */
    var postmockList: List<Any>?
        get() = completed
        set(value) { completed = value?.toMutableList() }

    /** The "show more" cut point (-100 or 0: no cut). */
    var showMoreCount: Int
        get() = topRecommAdapter
        set(value) { topRecommAdapter = value }

    /**
     * This and the setters below, like the property setters above, copy the items into a new
     * MutableList (null stays null). Nothing here calls a notify method, so the caller must notify
     * the adapter afterwards, or the rows already laid out will disagree with getItemCount and
     * getItemViewType.
     */
    fun setExtraItems(items: List<Any>?) { flashes = items?.toMutableList() }

    /** The groups above the tests (premock, the upcoming row). */
    fun setTopItems(items: List<Any>?) { upcoming = items?.toMutableList() }

    /** The groups below the tests (postmock, the completed row). */
    fun setBottomItems(items: List<Any>?) { completed = items?.toMutableList() }

    /** The "show more" cut point; -100 or 0 means every test is shown. */
    fun setMockId(id: Int) { topRecommAdapter = id }

    /** Whether the expand card shows the full list. */
    @JvmName("applyExpanded")
    fun setExpanded(expanded: Boolean) { isExpanded = expanded }

    // One row per mock test, plus one row for each optional section that is present
    override fun getItemCount(): Int {
        // The count is list.size plus one for each extra row: completed, upcoming and flashes
        // (each when non-empty), a non-blank title, and the toggle. Each leaf writes that sum out.
        // For example, 10 tests with completed and flashes present, upcoming empty, a title and
        // topRecommAdapter 3 reach list.size + 4, which is 14 rows.
        return if (!completed.isNullOrEmpty()) {
            if (!upcoming.isNullOrEmpty()) {
                if (!flashes.isNullOrEmpty()) {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        // -100 and 0 both mean no toggle row; every other value, negative ones
                        // included, adds one, which is why each pair of leaves differs by exactly
                        // 1.
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 4
                        else
                            list.size + 5
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 3
                        else
                            list.size + 4
                    }
                } else {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 3
                        else
                            list.size + 4
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 2
                        else
                            list.size + 3
                    }
                }
            } else {
                if (!flashes.isNullOrEmpty()) {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 3
                        else
                            list.size + 4
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 2
                        else
                            list.size + 3
                    }
                } else {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 2
                        else
                            list.size + 3
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 1
                        else
                            list.size + 2
                    }
                }
            }
        } else {
            if (!upcoming.isNullOrEmpty()) {
                if (!flashes.isNullOrEmpty()) {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 3
                        else
                            list.size + 4
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 2
                        else
                            list.size + 3
                    }
                } else {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 2
                        else
                            list.size + 3
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 1
                        else
                            list.size + 2
                    }
                }
            } else {
                if (!flashes.isNullOrEmpty()) {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 2
                        else
                            list.size + 3
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 1
                        else
                            list.size + 2
                    }
                } else {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            list.size + 1
                        else
                            list.size + 2
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            // Only tests and no toggle: the count equals list.size, so an empty
                            // list gives an empty screen.
                            list.size
                        else
                            list.size + 1
                    }
                }
            }
        }
    }


    /**
     * Rows run top to bottom as title (type 0), flashes (2), upcoming (3), tests (1), toggle (5)
     * and completed (4), under the same conditions getItemCount counts, so the branches here must
     * mirror those there. Header rows take fixed positions from 0, and tail rows are matched
     * against list.size plus the header count. Every other position falls to the test type 1.
     */
    override fun getItemViewType(position: Int): Int {

        // Tail cases come first in each when, but none can shadow a header. Headers sit below the
        // header count, while the toggle and completed positions are list.size plus that count or
        // more, so this holds even for an empty list.
        return if (!completed.isNullOrEmpty()) {
            if (!upcoming.isNullOrEmpty()) {
                if (!flashes.isNullOrEmpty()) {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            // All sections present and no toggle: 0 title, 1 flashes, 2 upcoming,
                            // tests from 3 to list.size + 2, and completed last at list.size + 3,
                            // matching the list.size + 4 count.
                            when (position) {
                                list.size + 3 -> 4
                                2 -> 3
                                1 -> 2
                                0 -> 0
                                else -> 1
                            }
                        else
                            when (position) {
                                // With the toggle, completed moves one further to list.size + 4
                                // and the toggle takes list.size + 3, right after the last test.
                                list.size + 4 -> 4
                                list.size + 3 -> 5
                                2 -> 3
                                1 -> 2
                                0 -> 0
                                else -> 1
                            }
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                // No title here, so flashes moves up to 0, upcoming to 1, and
                                // tests start at 2.
                                list.size + 2 -> 4
                                1 -> 3
                                0 -> 2
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 3 -> 4
                                list.size + 2 -> 5
                                1 -> 3
                                0 -> 2
                                else -> 1
                            }
                    }
                } else {
                    // Title but no flashes: upcoming takes position 1, directly after the title.
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                list.size + 2 -> 4
                                1 -> 3
                                0 -> 0
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 3 -> 4
                                list.size + 2 -> 5
                                1 -> 3
                                0 -> 0
                                else -> 1
                            }
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                // Only upcoming sits above the tests, so they begin at 1 and
                                // completed closes the list at list.size + 1.
                                list.size + 1 -> 4
                                0 -> 3
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 2 -> 4
                                list.size + 1 -> 5
                                0 -> 3
                                else -> 1
                            }
                    }
                }
            } else {
                // Completed present but upcoming empty: no type 3 row exists, so the only headers
                // are title and flashes.
                if (!flashes.isNullOrEmpty()) {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                list.size + 2 -> 4
                                1 -> 2
                                0 -> 0
                                else -> 1
                            }
                        else
                            when (position) {
                                // Worked case: 10 tests, title, flashes and a toggle value of 3
                                // give 0 title, 1 flashes, tests 2 to 11, 12 toggle and 13
                                // completed, 14 rows in all.
                                list.size + 3 -> 4
                                list.size + 2 -> 5
                                1 -> 2
                                0 -> 0
                                else -> 1
                            }
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                list.size + 1 -> 4
                                0 -> 2
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 2 -> 4
                                list.size + 1 -> 5
                                0 -> 2
                                else -> 1
                            }
                    }
                } else {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                list.size + 1 -> 4
                                0 -> 0
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 2 -> 4
                                list.size + 1 -> 5
                                0 -> 0
                                else -> 1
                            }
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                // No header rows: tests fill 0 to list.size - 1 and completed
                                // lands at list.size.
                                list.size -> 4
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 1 -> 4
                                list.size -> 5
                                else -> 1
                            }
                    }
                }
            }
        } else {
            // Without completed nothing follows the toggle, so the no-toggle leaves match only
            // header positions and treat all others as tests.
            if (!upcoming.isNullOrEmpty()) {
                if (!flashes.isNullOrEmpty()) {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                0 -> 0
                                1 -> 2
                                2 -> 3
                                else -> 1
                            }
                        else
                            when (position) {
                                // The toggle is the last row here, at list.size plus the three
                                // headers.
                                list.size + 3 -> 5
                                2 -> 3
                                1 -> 2
                                0 -> 0
                                else -> 1
                            }
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                0 -> 2
                                1 -> 3
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 2 -> 5
                                1 -> 3
                                0 -> 2
                                else -> 1
                            }
                    }
                } else {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                0 -> 0
                                1 -> 3
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 2 -> 5
                                1 -> 3
                                0 -> 0
                                else -> 1
                            }
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                0 -> 3
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 1 -> 5
                                0 -> 3
                                else -> 1
                            }
                    }
                }
            } else {
                if (!flashes.isNullOrEmpty()) {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                0 -> 0
                                1 -> 2
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 2 -> 5
                                1 -> 2
                                0 -> 0
                                else -> 1
                            }
                    } else {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                0 -> 2
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 1 -> 5
                                0 -> 2
                                else -> 1
                            }
                    }
                } else {
                    if (!topRecommendedTitle.isNullOrBlank()) {
                        if (topRecommAdapter == -100 || topRecommAdapter == 0)
                            when (position) {
                                0 -> 0
                                else -> 1
                            }
                        else
                            when (position) {
                                list.size + 1 -> 5
                                0 -> 0
                                else -> 1
                            }
                    } else {
                        // Only tests remain, and the toggle, when present, is the single extra row
                        // at list.size. For example, 5 tests and a value of 3 give tests 0 to 4
                        // and the toggle at 5.
                        if (topRecommAdapter != -100 && topRecommAdapter != 0 && position == list.size)
                            5
                        else
                            1
                    }
                }
            }
        }
    }

    /**
     * Rows are filled by testing the holder's class, not viewType, so the holder class
     * onCreateViewHolder builds for a type decides which branch runs. Exceptions in most branches
     * are caught, so a bad entry leaves one row partly filled rather than stopping the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(holder is TextBindingHolderA)
        {
            // getItemViewType gives a type 0 row only for a non-blank title, so this branch sees a
            // real title.
            topRecommendedTitle?.let {
                holder.binding.text.text = topRecommendedTitle
            }

        }else if(holder is BindingHolderS){


            // Each bind builds a fresh layout manager and adapter from the current flashes, so a
            // changed flashes list shows once this row is rebound.
            try
            {
                flashes?.let {
                    // The !! reads are needed because flashes is a mutable property, which Kotlin
                    // will not smart-cast inside let. The size check repeats the test that made
                    // this row exist.
                    if(flashes!!.isNotEmpty())
                    {
                        // Nested scrolling is turned off so the inner list takes no part in the
                        // outer list's nested scroll.
                        holder.binding.list.isNestedScrollingEnabled = false
                        // A horizontal manager lays the banner items out sideways, unlike the
                        // vertical upcoming and completed rows.
                        val linearLayoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                        holder.binding.list.layoutManager = linearLayoutManager
                        val adapter = AnalyticsAdapter( context, flashes!!, 4)
                        holder.binding.list.adapter = adapter
                    }
                }
            }catch (ex:java.lang.Exception)
            {
                ex.printStackTrace()
            }
        }else if(holder is BindingHolderX)
        {
            try {

                // Same pattern as the banner row, with a default vertical LinearLayoutManager and
                // a HomeTabAdapter over upcoming.
                upcoming?.let {
                    if(upcoming!!.isNotEmpty())
                    {
                        holder.binding.list.isNestedScrollingEnabled = false
                        val linearLayoutManager = LinearLayoutManager(context)
                        holder.binding.list.layoutManager = linearLayoutManager

                        // The upcoming and completed rows build HomeTabAdapter with the same
                        // arguments except their list and the integer given to EventForwarder: 0
                        // here, 1 for completed.
                        val adapter = HomeTabAdapter(context,activity,upcoming!!,subcategoryID,categoryID,fragment, EventForwarder(this,0))
                        holder.binding.list.adapter  = adapter
                    }
                }


            }catch (ex:java.lang.Exception)
            {
                ex.printStackTrace()
            }

        }else if(holder is BindingHolderW)
        {
            try {
                // Rebuilt from completed on every bind, like the upcoming row.
                completed?.let {

                    if(completed!!.isNotEmpty())
                    {

                        holder.binding.list.isNestedScrollingEnabled = false
                        val linearLayoutManager = LinearLayoutManager(context)
                        holder.binding.list.layoutManager = linearLayoutManager

                        val adapter = HomeTabAdapter(context,activity,completed!!,subcategoryID,categoryID,fragment, EventForwarder(this,1))
                        holder.binding.list.adapter  = adapter
                    }

                }
            }catch (ex:java.lang.Exception)
            {
                ex.printStackTrace()
            }


        }else if(holder is BindingHolderT)
        {
            try {
                // expTextList needs at least two entries: slot 0 is shown while isExpanded, slot 1
                // otherwise. With fewer entries the fixed "View More" and "Show Less" labels are
                // used.
                if(expTextList != null && expTextList!!.size > 1)
                {
                    if(isExpanded)
                        holder.binding.expandText.text = expTextList!![0]
                    else
                        holder.binding.expandText.text = expTextList!![1]
                }
                else
                {
                    if(isExpanded)
                        holder.binding.expandText.text = "View More"
                    else
                        holder.binding.expandText.text = "Show Less"
                }
            }catch (ex:java.lang.Exception)
            {
                // A failure while reading expTextList falls back to the same fixed labels, so the
                // label is still set.
                if(isExpanded)
                    holder.binding.expandText.text = "View More"
                else
                    holder.binding.expandText.text = "Show Less"
            }

            // The arrow follows the same flag: down while isExpanded, up otherwise.
            if(isExpanded)
                holder.binding.arrowIcon.setImageResource(R.drawable.ic_arrow_down)
            else
                holder.binding.arrowIcon.setImageResource(R.drawable.ic_arrow_up)


            // A new ClickDispatcher is attached on each bind with this adapter, the row's
            // bind-time position and the value 5. That position stays as bound until the row is
            // bound again.
            holder.binding.expandCard.setOnClickListener(ClickDispatcher(this, position, 5))

        }else if(holder is BindingHolderU)
        {


            // The test index is the position minus the header rows above the tests: one each for a
            // non-blank title, non-empty flashes and non-empty upcoming. Completed and the toggle
            // sit below the tests and do not shift it. For example, with title and flashes but no
            // upcoming, position 2 maps to list[0]. An inner list shorter than a slot read below
            // throws; the catch prints it, and the rest of the row keeps what it last showed.
            try
            {
                // Skip the header rows shown above the mock test list
                val i = if (!upcoming.isNullOrEmpty()) {
                    if (!flashes.isNullOrEmpty()) {
                        if (!topRecommendedTitle.isNullOrBlank()) position - 3 else position - 2
                    } else {
                        if (topRecommendedTitle.isNullOrBlank()) position - 1 else position - 2
                    }
                } else {
                    if (flashes.isNullOrEmpty()) {
                        if (!topRecommendedTitle.isNullOrBlank()) position - 1 else position
                    } else {
                        if (topRecommendedTitle.isNullOrBlank()) position - 1 else position - 2
                    }
                }
                // Slot 1 is the title text; a null title leaves the text the recycled view last
                // showed.
                list[i][1]?.let {
                    holder.binding.titleText.text = list[i][1]
                }
                // Slot 0 picks the style: CO, AV, CS and UP each set their icon, colours and
                // visible fields. Any other value matches no branch, so only the title is set.
                when (list[i][0]) {
                    "CO" -> {
                        // For CO, slots 2 to 5 are difficulty, time, total time and question
                        // count, each shown only when non-null.
                        holder.binding.statusIcon.setImageResource(R.drawable.ic_completed)
                        holder.binding.statusIcon.setBackgroundColor(context.resources.getColor(R.color.blueColor))
                        holder.binding.difficultyText.setTextColor(context.resources.getColor(R.color.fontColorPrime))
                        holder.binding.timeText.setTextColor(context.resources.getColor(R.color.fontColorPrime))
                        holder.binding.totalTimeText.setTextColor(context.resources.getColor(R.color.colorGray1))
                        holder.binding.questionsText.setTextColor(context.resources.getColor(R.color.fontColorPrime))
                        holder.binding.difficultyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.difficulty_ic,0,0,0)
                        holder.binding.timeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clock_ic,0,0,0)
                        holder.binding.questionsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ques,0,0,0)
                        list[i][2]?.let {
                            holder.binding.difficultyText.text = list[i][2]
                            holder.binding.difficultyText.visibility = View.VISIBLE
                        }
                        list[i][3]?.let{
                            // The time gets a trailing "/" so that it and the total time from slot
                            // 4 read as one value over the other.
                            holder.binding.timeText.text = list[i][3]+"/"
                            holder.binding.timeText.visibility = View.VISIBLE
                            holder.binding.timeLayout.visibility = View.VISIBLE
                        }
                        list[i][4]?.let {
                            holder.binding.totalTimeText.text = list[i][4]
                            holder.binding.totalTimeText.visibility = View.VISIBLE

                        }
                        list[i][5]?.let {
                            holder.binding.questionsText.text = list[i][5]
                            holder.binding.questionsText.visibility = View.VISIBLE
                            holder.binding.questionsLayout.visibility = View.VISIBLE
                        }
                        // The night-mode flag is read from the LoginPref preferences on each bind
                        // of a CO row. When set, the text turns white with the white icon set;
                        // otherwise the colours and icons set above are applied again.
                        val mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        val editor = mPrefs.edit()

                        if(mPrefs.getBoolean("nightmode",false))
                        {
                            holder.binding.difficultyText.setTextColor(Color.parseColor("#ffffff"))
                            holder.binding.timeText.setTextColor(Color.parseColor("#ffffff"))
                            holder.binding.questionsText.setTextColor(Color.parseColor("#ffffff"))
                            holder.binding.difficultyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.difficulty_ic_white,0,0,0)
                            holder.binding.timeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clock_ic_white,0,0,0)
                            holder.binding.questionsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ques_white,0,0,0)
                        }else
                        {
                            holder.binding.difficultyText.setTextColor(context.resources.getColor(R.color.fontColorPrime))
                            holder.binding.timeText.setTextColor(context.resources.getColor(R.color.fontColorPrime))
                            holder.binding.questionsText.setTextColor(context.resources.getColor(R.color.fontColorPrime))
                            holder.binding.difficultyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.difficulty_ic,0,0,0)
                            holder.binding.timeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clock_ic,0,0,0)
                            holder.binding.questionsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ques,0,0,0)
                        }
                    }
                    "AV" -> {

                        // For AV the slots differ from CO: slot 4 holds the question count, not a
                        // total time, and the total time field is hidden.
                        holder.binding.statusIcon.setImageResource(R.drawable.ic_available)
                        holder.binding.statusIcon.setBackgroundColor(context.resources.getColor(R.color.darkBlueColor))
                        holder.binding.difficultyText.setTextColor(context.resources.getColor(R.color.fontColorSecond))
                        holder.binding.timeText.setTextColor(context.resources.getColor(R.color.fontColorSecond))
                        holder.binding.questionsText.setTextColor(context.resources.getColor(R.color.fontColorSecond))
                        holder.binding.difficultyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.difficulty_ic_white,0,0,0)
                        holder.binding.timeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clock_ic_white,0,0,0)
                        holder.binding.questionsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ques_white,0,0,0)
                        list[i][2]?.let {
                            holder.binding.difficultyText.text = list[i][2]
                            holder.binding.difficultyText.visibility = View.VISIBLE
                        }
                        list[i][3]?.let{
                            holder.binding.timeText.text = list[i][3]
                            holder.binding.timeText.visibility = View.VISIBLE
                            holder.binding.timeLayout.visibility = View.VISIBLE
                        }
                        list[i][4]?.let {
                            holder.binding.questionsText.text = list[i][4]
                            holder.binding.questionsText.visibility = View.VISIBLE
                            holder.binding.questionsLayout.visibility = View.VISIBLE
                        }
                        holder.binding.totalTimeText.visibility = View.GONE

                    }
                    "CS" -> {
                        // CS shows only difficulty, with its icon cleared, and hides the time and
                        // question fields.
                        holder.binding.statusIcon.setImageResource(R.drawable.inprogress_ic)
                        holder.binding.statusIcon.setBackgroundColor(context.resources.getColor(R.color.colorHighliter))
                        holder.binding.difficultyText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                        holder.binding.difficultyText.setTextColor(context.resources.getColor(R.color.fontColorSecond))
                        list[i][2]?.let {
                            holder.binding.difficultyText.text = list[i][2]
                            holder.binding.difficultyText.visibility = View.VISIBLE
                        }

                        holder.binding.timeText.visibility = View.GONE
                        holder.binding.timeLayout.visibility = View.GONE
                        holder.binding.totalTimeText.visibility = View.GONE
                        holder.binding.questionsText.visibility = View.GONE
                        holder.binding.questionsLayout.visibility = View.GONE

                    }
                    "UP" -> {
                        // UP shows the title and status icon and hides every detail field.
                        holder.binding.statusIcon.setImageResource(R.drawable.ic_ad)
                        holder.binding.statusIcon.setBackgroundColor(context.resources.getColor(R.color.whiteColor))
                        holder.binding.difficultyText.visibility = View.GONE
                        holder.binding.totalTimeText.visibility = View.GONE
                        holder.binding.timeText.visibility = View.GONE
                        holder.binding.questionsText.visibility = View.GONE
                        holder.binding.questionsLayout.visibility = View.GONE
                        holder.binding.timeLayout.visibility = View.GONE
                    }

                }

            }catch (ex:java.lang.Exception)
            {
                ex.printStackTrace()
            }

        }
    }

    /**
     * Maps each view type from getItemViewType to a holder. Types 2, 3 and 4 inflate the same
     * NestedListRowBinding but wrap it in different holder classes, because onBindViewHolder tells
     * those rows apart only by holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                // Type 0 inflates by numeric resource id with no parent, so no parent layout
                // params are applied. The root must be a TextView, or the cast below throws.
                val view = LayoutInflater.from(context).inflate(2131558939, null, false)
                    ?: throw NullPointerException("rootView")
                val textView = view as TextView
                val binding1 = DescriptionTextBinding(textView)
                TextBindingHolderA(
                    binding1
                )
            }
            2 -> {
                val bindi1 = NestedListRowBinding.inflate(LayoutInflater.from(context))
                BindingHolderS(
                    bindi1
                )
            }
            3 -> {
                val bindi1 = NestedListRowBinding.inflate(LayoutInflater.from(context))
                BindingHolderX(
                    bindi1
                )
            }
            4 -> {
                val bindi1 = NestedListRowBinding.inflate(LayoutInflater.from(context))
                BindingHolderW(
                    bindi1
                )
            }
            // Type 5 is the toggle row and type 1 the per-test row.
            5 -> {
                val binding = ToggleRowBinding.inflate(
                    LayoutInflater.from(context)
                )
                BindingHolderT(
                    binding
                )
            }
            1 -> {
                val binding = MockDetailRowBinding.inflate(
                    LayoutInflater.from(context)
                )
                BindingHolderU(
                    binding
                )
            }
            else -> {
                // getItemViewType returns only 0 to 5, so this branch runs only if a new type is
                // added there without a case here.
                val holder = TaggedHolder.inflate(LayoutInflater.from(context))
                SimpleViewHolder(holder.target as ConstraintLayout)
            }
        }

    }

}
