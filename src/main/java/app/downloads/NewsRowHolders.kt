package app.downloads

import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.databinding.LayoutLoadMoreBarBinding
import `in`.quaralix.prep.databinding.LayoutNewsHeaderBinding
import `in`.quaralix.prep.databinding.LayoutNewsItemBinding

// Row holders of MixedListAdapter's news list, each held through its binding.

class NewsHeaderHolder(val binding: LayoutNewsHeaderBinding) : RecyclerView.ViewHolder(binding.root)

class NewsItemHolder(val binding: LayoutNewsItemBinding) : RecyclerView.ViewHolder(binding.root)

class NewsFooterHolder(val binding: LayoutLoadMoreBarBinding) : RecyclerView.ViewHolder(binding.root)
