package multiadapter

import androidx.recyclerview.widget.RecyclerView
import binding.SevenViewBinding

/** Holder of the summary header row (kind 11) in AdapterContext's summary mode. */
class HeaderHolder(val binding: SevenViewBinding) : RecyclerView.ViewHolder(binding.root)
