package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.TripleLabelBinding

/** Row of a feed list: icon, date, description and title (item holds the binding). */
class FeedViewHolder(@JvmField val item: TripleLabelBinding) : RecyclerView.ViewHolder(item.root)
