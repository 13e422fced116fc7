package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.discuss.binding.PollPostBinding

/** One poll post card of the forum list. */
class PollHolder(val binding: PollPostBinding) : RecyclerView.ViewHolder(binding.root)
