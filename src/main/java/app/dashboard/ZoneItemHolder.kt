package app.dashboard

import androidx.recyclerview.widget.RecyclerView
import app.views.HomeCardBinding

/** Medium zone card of MultiViewAdapter. */
class ZoneItemHolder(@JvmField val binding: HomeCardBinding) : RecyclerView.ViewHolder(binding.root)
