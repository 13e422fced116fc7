/*
 * Builds one titled row per category label, each holding a vertical nested list whose adapter is a
 * NewsViewHolder fed with that category's entry in progressData. Row 0 is still counted and bound
 * but hidden. The section colours, labels, chartType and maxValue pass unchanged to every nested
 * list. Only the last flag differs: it is true for categories whose label contains "Accuracy".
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
import app.ui.adapter.NewsViewHolder
import `in`.quaralix.prep.data.dto.analytics.IndicatorData

class ProgressSectionAdapter(
    val context: Context,
    val labels: List<String>,
    val categoryLabels: List<String>?,
    val progressData: Map<String, Map<String, List<Int>>>,
    val maxValue: Int,
    // The section colour strings, in the order of labels (NewsViewHolder's section variant).
    val indicators: List<String>,
    val chartType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null categoryLabels gives no rows, which keeps the categoryLabels!! below from being reached
     * with null.
     */
    override fun getItemCount(): Int = categoryLabels?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val b = (holder as FrameContentViewHolder).binding
        try {
            // Row 0 is set to GONE, while every other row is set back to VISIBLE, because holders
            // are reused across positions.
            if (position == 0) {
                b.root.visibility = View.GONE
            } else {
                b.root.visibility = View.VISIBLE
            }

            val title = b.titleText
            val recycler = b.recyclerView
            title.text = categoryLabels!![position]
            // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
            recycler.setLayoutManager(LinearLayoutManager(context, 1, false))

            // When the category has no entry, setAdapter is skipped, so a reused holder keeps the
            // nested adapter from its earlier bind.
            val inner = progressData[categoryLabels[position]]
            if (inner != null) {
                // The match is case-sensitive: "Accuracy rate" takes the true branch, "accuracy"
                // does not.
                if (categoryLabels[position].contains("Accuracy", false)) {
                    recycler.setAdapter(NewsViewHolder(context, indicators, labels, inner, chartType, maxValue, true))
                    return
                }
                recycler.setAdapter(NewsViewHolder(context, indicators, labels, inner, chartType, maxValue, false))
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
