package app.home4

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageItemBinding

/** One image tile of a home tab zone (PlayerChatAndZoneAdapter's zone mode). */
class HomeTabItemViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)
