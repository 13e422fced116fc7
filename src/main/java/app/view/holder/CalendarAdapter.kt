/*
 * Lays out a one-row calendar strip in a RecyclerView: three placeholder cells, one date cell for
 * each string in dateList, then three more placeholders. Adapter positions are offset by 3 from
 * dateList indexes, so getItemViewType, onBindViewHolder and the click listener all shift by 3.
 * Each cell is one seventh of parentWidth wide. The cell at selectedPosition + 3 shows its
 * todayIndicator only while showToday is set.
 */
package app.view.holder

import androidx.viewbinding.ViewBindings

import app.cache.PlainBinding
import app.listener.DateClickListener
import app.discuss.adapter.SwitchClickListener
import app.tasks.ItemBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class CalendarAdapter(
    val context: Context,
    val dateClickCallback: DateClickListener,
    val dateList: ArrayList<String>,
    val parentWidth: Int,
    var selectedPosition: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for date cells; every other position uses type 0 and the placeholder layout.
     */
    val dateViewType = 1
    var scrollPosition = 0
    /**
     * Must be true, with a matching selectedPosition, for the indicator to show; all other cells
     * hide it.
     */
    var showToday = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == dateViewType) {
            val view = LayoutInflater.from(context).inflate(2131558804, null, false)
            // Tracks the child view that is looked up, so a missing one can be reported
            var missingId = 2131362266
            val todayIndicator = ViewBindings.findChildViewById<View>(view, 2131362266) as ImageView?
            if (todayIndicator != null) {
                val root = view as LinearLayout
                missingId = 2131362270
                val dayNumber = ViewBindings.findChildViewById<View>(view, 2131362270) as TextView?
                if (dayNumber != null) {
                    missingId = 2131362271
                    val dayName = ViewBindings.findChildViewById<View>(view, 2131362271) as TextView?
                    if (dayName != null) {
                        return LinearLayoutCardHolder(
                            ItemBinding(root, todayIndicator, root, dayNumber, dayName, 9)
                        )
                    }
                }
            }
            // Reached when any of the three child views is absent; missingId names the first one
            // not found.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val view = LayoutInflater.from(context).inflate(2131558805, null, false)
            ?: throw NullPointerException("rootView")
        return ViewBindingHolder(
            PlainBinding(6, view, view, false)
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 5 dates, positions 3 to 7 are date cells, and 0 to 2 and 8 to 10 are
        // placeholders, which matches getItemCount of 11.
        return if (position >= 3 && position <= dateList.size + 2) {
            dateViewType
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        return dateList.size + 6
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LinearLayoutCardHolder) {
            val currDate: String = dateList[position - 3]
            var date: Date? = null
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            try {
                // A string that does not parse leaves date null. The cell then keeps its old
                // texts, listener and layout params, but the indicator is still updated below.
                date = format.parse(currDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (date != null) {
                (holder.binding.dayNumber as TextView).text = SimpleDateFormat("dd", Locale.ENGLISH).format(date)
                val dateMonth = SimpleDateFormat("EEEE", Locale.ENGLISH).format(date)
                // EEEE in English gives the full weekday, so Monday becomes Mo.
                val dayName = dateMonth.substring(0, 2)
                (holder.binding.dayName as TextView).text = dayName
                val root: View = holder.binding.root as LinearLayout
                // The listener gets the dateList index, not the adapter position.
                root.setOnClickListener(
                    SwitchClickListener(
                        this,
                        position - 3,
                        date,
                        4
                    )
                )
                root.layoutParams = createCellLayoutParams(false)
            }
            // Visibility is set on every bind, so a recycled cell cannot keep a stale indicator.
            if (position == selectedPosition + 3 && showToday) {
                (holder.binding.todayIndicator as ImageView).visibility = View.VISIBLE
            } else {
                (holder.binding.todayIndicator as ImageView).visibility = View.GONE
            }
        } else if (holder is ViewBindingHolder) {
            (holder.binding.root as View).layoutParams = createCellLayoutParams(true)
        }
    }

    /**
     * Width is parentWidth / 7 with integer division, for example 1080 / 7 = 154 pixels.
     * Placeholders are 10 high and date cells wrap their content. When parentWidth is 0, both
     * dimensions wrap.
     */
    fun createCellLayoutParams(forPlaceholder: Boolean): RelativeLayout.LayoutParams {
        return if (parentWidth != 0) {
            RelativeLayout.LayoutParams(parentWidth / 7, if (forPlaceholder) 10 else RelativeLayout.LayoutParams.WRAP_CONTENT)
        } else {
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
