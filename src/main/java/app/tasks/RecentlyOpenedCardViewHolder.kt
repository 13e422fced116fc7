package app.tasks

import androidx.recyclerview.widget.RecyclerView

/** Holder of a recently opened / featured card (kind 22 of ItemBinding) of HomeCardAdapter. */
class RecentlyOpenedCardViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
