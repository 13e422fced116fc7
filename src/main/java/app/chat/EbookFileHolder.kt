package app.chat

import androidx.recyclerview.widget.RecyclerView
import layouts.ActionHolderBinding

/** Row of the offline e-book file list (card with the file title). */
class EbookFileHolder(@JvmField val binding: ActionHolderBinding) : RecyclerView.ViewHolder(binding.root)
