package app.discuss.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLayoutBinding

/** Holder of one saved comment row. */
class SavedCommentHolder(val binding: ItemLayoutBinding) : RecyclerView.ViewHolder(binding.getRoot())
