package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R

/**
 * Rows of layout/item_courses_text_pair.xml: a title and a second line (hidden when blank). A tap
 * calls onClick with the row's position.
 */
class TextPairRowAdapter(
    private val rows: List<Pair<String, String>>,
    private val onClick: ((Int) -> Unit)?
) : RecyclerView.Adapter<TextPairRowAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_courses_text_pair, parent, false))

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (title, text) = rows[position]
        holder.title.text = title
        holder.subtitle.text = text
        holder.subtitle.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(holder.bindingAdapterPosition) } })
    }
}
