package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding.DescriptionTextBinding
import app.binding.MockCompactRowBinding
import app.binding.MockDetailRowBinding
import app.binding.NestedListRowBinding
import app.binding.ToggleRowBinding

// Row holders of app.chat.MockFeedAdapter; the adapter tells the rows apart by holder class.

class DescriptionHolder(val binding: DescriptionTextBinding) : RecyclerView.ViewHolder(binding.root)

class BannerListHolder(val binding: NestedListRowBinding) : RecyclerView.ViewHolder(binding.root)

class PrimaryListHolder(val binding: NestedListRowBinding) : RecyclerView.ViewHolder(binding.root)

class SecondaryListHolder(val binding: NestedListRowBinding) : RecyclerView.ViewHolder(binding.root)

class ToggleHolder(val binding: ToggleRowBinding) : RecyclerView.ViewHolder(binding.root)

class DetailRowHolder(val binding: MockDetailRowBinding) : RecyclerView.ViewHolder(binding.root)

class CompactRowHolder(val binding: MockCompactRowBinding) : RecyclerView.ViewHolder(binding.root)

class VideoRowHolder(val binding: MockCompactRowBinding) : RecyclerView.ViewHolder(binding.root)
