/*
 * Builds one titled row per label, each holding a nested ProgressBarAdapter. barType "1 bar" reads
 * a single Double per label from tooltips. "2 bar" reads a map whose first two values become the
 * two bars. Only the row at selectedIndex passes highlightedBarIndex and popup data down; other
 * rows pass -1 and empty popup data. The nested adapters keep this adapter as their callback, so a
 * bar tap can update the shared indices. Any other barType leaves the row's nested list unset.
 */
package analytics.view

import android.view.ViewGroup
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.viewholders.FrameContentViewHolder
import app.binding.TitledListRowBinding as ItemBinding
import java.util.Arrays
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.IndicatorData

class SubjectBarAdapter(
    val context: Context,
    val labels: List<String>?,
    val tooltips: Map<String, Any>?,
    val barType: String?,
    val maxScore: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is selected, so no row matches and no popup is requested.
     */
    var selectedIndex = -1
    var highlightedBarIndex = -1

    /** The selected row and the highlighted bar in it, as a bar tap sets them (ClickDispatcher kind 20). */
    var activeIndex: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }
    /**
     * Aliases for the two backing fields, under the names the click handling reads and writes.
     */
    var currentSubjectIndex: Int
        get() = highlightedBarIndex
        set(value) { highlightedBarIndex = value }

    override fun getItemCount(): Int = labels?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val b = (holder as FrameContentViewHolder).binding
        try {
            b.root.visibility = View.VISIBLE
            b.titleText.text = labels!![position]
            b.recyclerView.setLayoutManager(LinearLayoutManager(context, 1, false))

            if (barType == "1 bar") {
                if (position == selectedIndex) {
                    val label = labels[position]
                    val value = tooltips!![labels[position]] as Double
                    // For label "Math" and value 42.5, this gives "Math % users \nscored 42.5",
                    // with a line break before "scored".
                    val tooltipText = "$label % users \nscored $value"
                    // The same tooltip entry is read again as the bar's only value.
                    val dataList = listOf(tooltips[labels[position]] as Double)
                    val adapter = ProgressBarAdapter(
                        context, dataList, maxScore, position, highlightedBarIndex, this, tooltipText, emptyList(), "1 bar"
                    )
                    b.recyclerView.setAdapter(adapter)
                    return
                } else {
                    val dataList = listOf(tooltips!![labels[position]] as Double)
                    val adapter = ProgressBarAdapter(
                        context, dataList, maxScore, position, -1, this, "", emptyList(), "1 bar"
                    )
                    b.recyclerView.setAdapter(adapter)
                    return
                }
            }

            if (barType == "2 bar") {
                @Suppress("UNCHECKED_CAST")
                val innerMap = tooltips!![labels[position]] as Map<String, Double>
                val values = innerMap.values.toList()

                // values[0] becomes the "You" indicator and values[1] the "Topper" indicator. A
                // map with fewer than two entries throws here, the error is printed, and the row
                // has no list.
                if (position == selectedIndex) {
                    val indicators = Arrays.asList(
                        IndicatorData("You", R.color.color_prim_main, values[0]),
                        IndicatorData("Topper", R.color.color_prim_green, values[1])
                    )
                    val adapter = ProgressBarAdapter(
                        context, values, maxScore, position, highlightedBarIndex, this, labels[position], indicators, "2 bar"
                    )
                    b.recyclerView.setAdapter(adapter)
                    return
                } else {
                    // All values become bars, but ProgressBarAdapter styles only the first two.
                    val adapter = ProgressBarAdapter(
                        context, values, maxScore, position, -1, this, "", emptyList(), "2 bar"
                    )
                    b.recyclerView.setAdapter(adapter)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val b = ItemBinding.inflate(LayoutInflater.from(context))
        return FrameContentViewHolder(b)
    }
}
