package app.offline

import androidx.recyclerview.widget.RecyclerView
import app.ui3.ComponentHolder

/** Row of an offline file (card, icon, name) held through its binding. */
class OfflineFileViewHolder(val binding: ComponentHolder) : RecyclerView.ViewHolder(binding.root)
