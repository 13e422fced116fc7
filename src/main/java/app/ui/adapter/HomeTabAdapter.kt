package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.OptionRowBinding

/** One speed row of OptionListAdapter's numeric list: a radio button and its "1.5x" label. */
class HomeTabAdapter(val binding: OptionRowBinding) : RecyclerView.ViewHolder(binding.rootView)
