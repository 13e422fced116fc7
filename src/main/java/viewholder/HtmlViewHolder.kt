package viewholder

import androidx.recyclerview.widget.RecyclerView
import layouts.EightViewBinding2

/** Row holder of CourseOverviewAdapter (course overview page): keeps the row's binding. */
class HtmlViewHolder(val binding: EightViewBinding2) : RecyclerView.ViewHolder(binding.root)
