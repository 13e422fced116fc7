package app.course.card

import androidx.recyclerview.widget.RecyclerView
import panels.ProgressPanel

/** The action row with a single button (kind 4 of the one-child binding). */
class RetryHolder(val binding: ProgressPanel) : RecyclerView.ViewHolder(binding.root)
