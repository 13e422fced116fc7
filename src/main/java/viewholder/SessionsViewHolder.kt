package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding

/** Row holder of CourseOverviewAdapter (course overview page): keeps the row's binding. */
class SessionsViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.root)
