package app.mock

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.app.Activity
import app.chat.NullableEventForwarder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MockCompactRowBinding
import viewholder.CompactRowHolder

/**
 * Nested list of MockFeedAdapter's primary and secondary sections: one row per entry (a row list
 * shows its first column as title and its second as subtitle); a tap hands the entry to onItemClick.
 */
class MockListAdapter(
    private val context: Context,
    private val activity: Activity,
    private val items: List<*>,
    private val screenName: String,
    private val fragmentTag: String,
    private val fragment: Fragment?,
    private val onItemClick: NullableEventForwarder
) : RecyclerView.Adapter<CompactRowHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompactRowHolder =
        CompactRowHolder(MockCompactRowBinding.inflate(LayoutInflater.from(context)))

    override fun onBindViewHolder(holder: CompactRowHolder, position: Int) {
        val item = items[position]
        val columns = item as? List<*>
        holder.binding.title.text = (columns?.getOrNull(0) ?: item)?.toString() ?: ""
        val subtitle = columns?.getOrNull(1)?.toString()
        holder.binding.subtitle.text = subtitle ?: ""
        holder.binding.subtitle.visibility = if (subtitle.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        holder.binding.detail.visibility = android.view.View.GONE
        holder.binding.extra.visibility = android.view.View.GONE
        holder.itemView.setOnClickListener { onItemClick.invoke(item) }
    }
}
