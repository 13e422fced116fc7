package app.rows

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerRowBinding

/** Row of ContentAdapter's titled grids: keeps the row's binding. */
class RowHolder(val binding: RecyclerRowBinding) : RecyclerView.ViewHolder(binding.root)
