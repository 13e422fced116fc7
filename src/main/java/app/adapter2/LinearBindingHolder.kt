package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import spacerbind.SpacerBinding

/** Holder of the trailing spacer of a date strip. */
class LinearBindingHolder(val binding: SpacerBinding) : RecyclerView.ViewHolder(binding.root)
