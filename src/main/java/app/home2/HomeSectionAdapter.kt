/*
 * Builds a home section list of two or three rows, where type 1 draws on the lesson fields of the
 * home model and any other type draws on the test fields. getItemCount reads the home model from
 * LargeDataHandler and stores the row count in size. getItemViewType reads that stored count, so
 * it relies on getItemCount having run first. onCreateViewHolder inflates one layout per view type
 * and checks that its required child views exist. onBindViewHolder then fills each holder from the
 * home model and adds a RecyclerItemTouchListener to the nested grid or list.
 */
package app.home2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.datepicker.RecyclerItemTouchListener
import app.ui3.ComponentHolder
import bindings.ListItemBinding
import callbacks.CounterRef
import kotlin.Function1
import panels.ProgressPanel
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.SelectedModule
import app.home2.FreeLessonsAdapter
import app.home2.TestsDailyFreeAdapter
import app.home2.GridListHolder as GridSectionHolder
import app.home2.LinearListHolder as ListSectionHolder
import util.DurationUtil

/**
 * type is fixed per adapter and chooses the data on every call: 1 means lessons, anything else
 * means tests. itemCallback receives the SelectedModule built in onSectionItemClicked.
 */
class HomeSectionAdapter(private val context: Context, private val type: Int, private val itemCallback : Function1<SelectedModule, Unit>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the TestsDailyFreeAdapter created by the latest bind of a SecondHeaderHolder, and
     * stays null until that bind happens.
     */
    private var adapter: TestsDailyFreeAdapter? = null
    /**
     * Row count from the most recent getItemCount, read back by getItemViewType to tell whether
     * the header row is present.
     */
    private var size = 2
    
    override fun getItemCount(): Int {
        // Reset to 2 on every call, so the header disappears once the free list turns null or
        // empty. Example: type 1 with three free lessons gives 3 rows (header, grid, list); with
        // no free lessons it gives 2 rows (grid, list).
        size = 2
        if (type == 1) {
            val home = LargeDataHandler.getInstance()?.homeModel
            if (home != null) {
                val freeLessons = home.freeLessons
                if (freeLessons != null && !freeLessons.isEmpty()) {
                    size = 3
                }
            }
        } else {
            val home = LargeDataHandler.getInstance()?.homeModel
            if (home != null) {
                val testsdailyfree = home.testsdailyfree
                if (testsdailyfree != null && !testsdailyfree.isEmpty()) {
                    size = 3
                }
            }
        }
        return size
    }
    
    override fun getItemViewType(position: Int): Int {
        
        // The view type names the row kind (0 header, 1 grid, 2 list); without the header row the
        // positions shift by one.
        return if (size == 2) position + 1 else position;
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are told apart by class. HeaderHolder comes only from view type 0 with type 1,
        // and SecondHeaderHolder only from view type 0 with any other type.
        if (holder is HeaderHolder) {
            (holder.binding.Q as AppCompatTextView).text=context.resources.getString(R.string.latest_videos)
            // A new nested adapter is created on every bind and is given only the context here.
            val listAdapter = FreeLessonsAdapter(context)
            (holder.binding.P as RecyclerView).adapter=listAdapter;
        } else if (holder is SecondHeaderHolder) {
            (holder.binding.quaternary as AppCompatTextView).text=(context.resources.getString(R.string.enrolled_tests))
            val slotAdapter = TestsDailyFreeAdapter(context)
            adapter = slotAdapter
            (holder.binding.tertiary as RecyclerView).adapter=slotAdapter
        } else if (holder is GridSectionHolder) {
            val home = LargeDataHandler.getInstance()?.homeModel
            if (home != null) {
                if (type == 1) {
                    val lessonsGrid = home.lessonsGrid
                    if (lessonsGrid != null) {
                        // The items are replaced as a whole and the nested grid is redrawn. A null
                        // grid list leaves the items the recycled holder already had.
                        holder.adapter.items = lessonsGrid
                        lessonsGrid.size
                        holder.adapter.notifyDataSetChanged()
                    }
                } else {
                    val testsGrid = home.testsGrid
                    if (testsGrid != null) {
                        holder.adapter.items = testsGrid
                        testsGrid.size
                        holder.adapter.notifyDataSetChanged()
                    }
                }
            }
            val recyclerView = holder.binding.recyclerView as RecyclerView
            // The listener is added to the nested RecyclerView inside the row, with a CounterRef
            // built from this adapter and 18; the list row below uses DurationUtil with 27.
            recyclerView.addOnItemTouchListener(RecyclerItemTouchListener(context, recyclerView, CounterRef(this, 18)))
        } else if (holder is ListSectionHolder) {
            val home = LargeDataHandler.getInstance()?.homeModel
            if (home != null) {
                if (type == 1) {
                    val lessonList = home.lessonList
                    if (lessonList != null) {
                        holder.adapter.items = lessonList
                        holder.adapter.notifyDataSetChanged()
                    }
                } else {
                    val testList = home.testList
                    if (testList != null) {
                        holder.adapter.items = testList
                        holder.adapter.notifyDataSetChanged()
                    }
                }
            }
            val recyclerView = holder.binding.recyclerView as RecyclerView
            recyclerView.addOnItemTouchListener(RecyclerItemTouchListener(context, recyclerView, DurationUtil(this, 27)))
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type already names the row kind: 0 header, 1 grid, 2 list.
        val viewType = viewType
        if (viewType == 0) {
            // missingId starts as the title view ID and switches to the RecyclerView ID only when
            // that lookup fails, so the exception names the first required view that was not
            // found.
            var missingId = 2131364294
            if (type == 1) {
                val view = LayoutInflater.from(context).inflate(2131558982, null, false)
                val layout = view as RelativeLayout
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363766)
                if (recyclerView != null) {
                    val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364294)
                    if (titleView != null) {
                        // Type 1 builds a HeaderHolder from this layout. Other types skip this
                        // block and use a different layout for SecondHeaderHolder.
                        val from = com.google.firebase.messaging.k_2(layout, layout, recyclerView, titleView, 12)
                        return HeaderHolder(from, context)
                    }
                } else {
                    missingId = 2131363766
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            val view = LayoutInflater.from(context).inflate(2131558984, null, false)
            val layout = view as RelativeLayout
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363766)
            if (recyclerView != null) {
                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364294)
                if (titleView != null) {
                    val from = ComponentHolder(layout, layout, recyclerView, titleView, 12)
                    return SecondHeaderHolder(from, context)
                }
            } else {
                missingId = 2131363766
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else if (viewType == 1) {
            // The grid row needs only its RecyclerView. If that view is missing, the code throws
            // at once with its resource name.
            val view = LayoutInflater.from(context).inflate(2131558980, null, false)
            val layout = view as RelativeLayout
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363765)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363765))
            val from = ProgressPanel(layout, 8, recyclerView)
            return GridSectionHolder(from, context, type)
        } else {
            val view = LayoutInflater.from(context).inflate(2131558978, null, false)
            val layout = view as RelativeLayout
            // The list row needs both a RecyclerView and a title view. The title view is only
            // checked for presence and is not passed to ListItemBinding. missingId moves to the
            // title ID once the RecyclerView has been found.
            var missingId = 2131363767
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363767)
            if (recyclerView != null) {
                missingId = 2131364295
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364295) != null) {
                    val from = ListItemBinding(layout, 8, recyclerView)
                    return ListSectionHolder(from, context, type)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * A tap on a row of the grid section (mode 0) or the list section (mode 1) goes to the screen
     * as the selected module of this adapter's type.
     */
    fun onSectionItemClicked(mode: Int, position: Int) {
        itemCallback.invoke(SelectedModule(mode, type, position))
    }
}
