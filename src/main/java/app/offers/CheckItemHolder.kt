package app.offers

import androidx.recyclerview.widget.RecyclerView
import app.scheduling.FourViewBinding

/** The settings list's account row (kind 8: container, name and e-mail). */
class CheckItemHolder(val binding: FourViewBinding) : RecyclerView.ViewHolder(binding.root)
