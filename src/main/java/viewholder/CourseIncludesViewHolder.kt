package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.chat.CourseBlockBinding

/** Row holder of CourseOverviewAdapter (course overview page): keeps the row's binding. */
class CourseIncludesViewHolder(val binding: CourseBlockBinding) : RecyclerView.ViewHolder(binding.root)
