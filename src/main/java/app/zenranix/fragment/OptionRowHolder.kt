package app.zenranix.fragment

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconLabelItemBinding

/** An answer option row: its text and the right/wrong mark. */
class OptionRowHolder(val binding: IconLabelItemBinding) : RecyclerView.ViewHolder(binding.root)
