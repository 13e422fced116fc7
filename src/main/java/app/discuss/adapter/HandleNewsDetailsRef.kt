package app.discuss.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ElevenViewBinding

/** Holder of one saved highlight row. */
class HandleNewsDetailsRef(val binding: ElevenViewBinding) : RecyclerView.ViewHolder(binding.root)
