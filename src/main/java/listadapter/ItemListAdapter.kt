package listadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentItemModel

/**
 * Items of a TorteRa home section's content (AnalyticsAdapter's item-list rows): each item's title
 * (or name) over its subtitle (or description).
 */
class ItemListAdapter(private val context: Context, private val items: List<TorteRaContentItemModel>) :
    RecyclerView.Adapter<ItemListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_courses_text_pair, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title.ifBlank { item.name }
        val text = item.subtitle.ifBlank { item.description.ifBlank { item.desc } }
        holder.subtitle.text = text
        holder.subtitle.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
    }
}
