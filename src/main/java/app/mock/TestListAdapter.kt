package app.mock

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R

/**
 * Rows of one exam's test list in MockTestFragment, in the order TestListClickListener counts
 * them: premock heading, banner, description, the tests, a show-more row (when showMore limits the
 * list) and a postmock heading. A test row is a list of strings: its status code sits first or
 * second to last (AV web test, CO completed, UP locked, CS coming soon, anything else open), its
 * name at 1 for mock tests (0 otherwise) and its URL last.
 */
class TestListAdapter(private val fragment: MockTestFragment) : RecyclerView.Adapter<TestListAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.testRowTitle)
        val status: TextView = view.findViewById(R.id.testRowStatus)
    }

    private sealed class Row {
        class Text(val text: String, val header: Boolean) : Row()
        class Test(val item: List<String>) : Row()
        object ShowMore : Row()
    }

    private fun rows(): List<Row> {
        val out = ArrayList<Row>()
        with(fragment) {
            if (premockList.isNotEmpty()) out.add(Row.Text(premockList.joinToString("\n") { it.heading }, true))
            if (bannerData.isNotEmpty()) out.add(Row.Text(bannerData[0].values.firstOrNull() ?: "", true))
            if (!mockDescription.isNullOrBlank()) out.add(Row.Text(mockDescription!!, false))
            mockList.forEach { out.add(Row.Test(it)) }
            if (showMore != -100 && showMore != 0) out.add(Row.ShowMore)
            if (postmockList.isNotEmpty()) out.add(Row.Text(postmockList.joinToString("\n") { it.heading }, true))
        }
        return out
    }

    override fun getItemCount(): Int = rows().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.tests_list_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val row = rows()[position]) {
            is Row.Text -> {
                holder.title.text = row.text
                holder.title.setTypeface(null, if (row.header) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
                holder.status.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
            }
            is Row.ShowMore -> {
                val collapsed = fragment.mockList.size < fragment.allMockList.size
                holder.title.setText(if (collapsed) R.string.tests_show_more else R.string.tests_show_less)
                holder.status.visibility = View.GONE
                holder.itemView.setOnClickListener { fragment.onShowMoreListener(holder.bindingAdapterPosition, collapsed) }
            }
            is Row.Test -> {
                val item = row.item
                val isMock = fragment.arguments?.getBoolean("isMockTest") == true
                holder.title.text = item.getOrNull(if (isMock) 1 else 0) ?: ""
                val code = when {
                    item.isEmpty() -> ""
                    item[0].length == 2 -> item[0].uppercase()
                    item.size >= 2 && item[item.size - 2].length == 2 -> item[item.size - 2].uppercase()
                    else -> ""
                }
                holder.status.visibility = View.VISIBLE
                holder.status.setText(when (code) {
                    "CO" -> R.string.tests_status_result
                    "UP" -> R.string.tests_status_locked
                    "CS" -> R.string.tests_status_soon
                    else -> R.string.tests_status_start
                })
                holder.status.setBackgroundColor(Color.parseColor(when (code) {
                    "CO" -> "#2E7D32"
                    "UP" -> "#757575"
                    "CS" -> "#9E9E9E"
                    else -> "#1565C0"
                }))
                holder.itemView.setOnClickListener { v -> TestListClickListener(fragment).onItemAction(holder.bindingAdapterPosition, v) }
            }
        }
    }
}
