package app.leaderboard

import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseTextImageBinding

/** One option row of a player options dialog. */
class ItemViewHolder(val binding: BaseTextImageBinding) : RecyclerView.ViewHolder(binding.root)
