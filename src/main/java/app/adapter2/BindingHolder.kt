package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.DateItemBinding

/** Holder of one plain date tab. */
class BindingHolder(val binding: DateItemBinding) : RecyclerView.ViewHolder(binding.root)
