package app.decoration

import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding

/** Row of a saved video, held through its binding. */
class DownloadViewHolder(val binding: DetailBinding) : RecyclerView.ViewHolder(binding.root)
