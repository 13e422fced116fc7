package app.offers

import androidx.recyclerview.widget.RecyclerView
import bindings.DataSourceFactory

/** The settings list's divider row (kind 5). */
class DividerHolder(val binding: DataSourceFactory) : RecyclerView.ViewHolder(binding.root)
