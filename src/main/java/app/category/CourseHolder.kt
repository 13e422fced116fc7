package app.category

import androidx.recyclerview.widget.RecyclerView
import databinding.HomeCardRowBinding

/** Course card row of HomeListAdapter's course list: the card, its icon, heading and description. */
class CourseHolder(@JvmField val binding: HomeCardRowBinding) : RecyclerView.ViewHolder(binding.root)
