package imagetext

import androidx.recyclerview.widget.RecyclerView
import databinding.HomeCardRowBinding as ItemBinding

/** Image-and-text card row of HomeListAdapter's row lists: a heading, a leading text and an image. */
class ImageTextHolder(@JvmField val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
