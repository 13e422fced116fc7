package app.discuss.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.tasks.ItemBinding

/** Holder of one month card (calendar_item) of the forum's date list. */
class PostDateViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
