package app.home2

import androidx.recyclerview.widget.RecyclerView
import app.scheduling.FourViewBinding

/** An icon card row (kind 12: icon, title, description). */
class FourViewHolder(val binding: FourViewBinding) : RecyclerView.ViewHolder(binding.root)
