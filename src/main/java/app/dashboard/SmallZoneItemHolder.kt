package app.dashboard

import androidx.recyclerview.widget.RecyclerView
import app.views.HomeCardBinding

/** Small zone card of MultiViewAdapter. */
class SmallZoneItemHolder(@JvmField val binding: HomeCardBinding) : RecyclerView.ViewHolder(binding.root)
