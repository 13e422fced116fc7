package app.offers

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconLabelItemBinding

/** A settings menu row: icon and name. */
class MenuHolder(val binding: IconLabelItemBinding) : RecyclerView.ViewHolder(binding.root)
