package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui3.ComponentHolder

/** Row holder of CourseOverviewAdapter (course overview page): keeps the row's binding. */
class SubjectsViewHolder(val binding: ComponentHolder) : RecyclerView.ViewHolder(binding.root)
