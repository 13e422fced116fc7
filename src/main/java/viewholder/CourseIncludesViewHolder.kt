package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.core2.ActionHolder

/** Row holder of CourseOverviewAdapter (course overview page): keeps the row's binding. */
class CourseIncludesViewHolder(val binding: ActionHolder) : RecyclerView.ViewHolder(binding.root)
