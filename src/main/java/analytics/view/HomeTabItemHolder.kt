package analytics.view

import androidx.recyclerview.widget.RecyclerView
import app.tasks.ItemBinding

/** Holder of one shots card (image and two labels) of the analytics home-tab list (MultiViewAdapter mode 1). */
class HomeTabItemHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
