package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding

/** Row holder of CourseOverviewAdapter (course overview page): keeps the row's binding. */
class YoutubeVideoViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)
