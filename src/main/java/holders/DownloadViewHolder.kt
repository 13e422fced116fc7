package holders

import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.databinding.LayoutDownloadItemBinding

/** Row of the e-book download lists, held through its binding. */
class DownloadViewHolder(val binding: LayoutDownloadItemBinding) : RecyclerView.ViewHolder(binding.root)
