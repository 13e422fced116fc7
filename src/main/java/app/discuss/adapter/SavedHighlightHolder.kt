package app.discuss.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ElevenViewBinding

/** Holder of one saved highlight row. */
class SavedHighlightHolder(val binding: ElevenViewBinding) : RecyclerView.ViewHolder(binding.root)
