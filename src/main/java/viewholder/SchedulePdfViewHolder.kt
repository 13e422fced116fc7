package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.scheduling.FourViewBinding

/** Row holder of CourseOverviewAdapter (course overview page): keeps the row's binding. */
class SchedulePdfViewHolder(val binding: FourViewBinding) : RecyclerView.ViewHolder(binding.root)
