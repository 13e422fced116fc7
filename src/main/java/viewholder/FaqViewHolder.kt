package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.cache.PlainBinding

/** Row holder of CourseOverviewAdapter (course overview page): keeps the row's binding. */
class FaqViewHolder(val binding: PlainBinding) : RecyclerView.ViewHolder(binding.root)
