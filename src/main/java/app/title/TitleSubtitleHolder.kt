package app.title

import androidx.recyclerview.widget.RecyclerView
import app.binding.ThreeViewBinding2

/** A row with a title and a subtitle. */
class TitleSubtitleHolder(val binding: ThreeViewBinding2) : RecyclerView.ViewHolder(binding.root)
