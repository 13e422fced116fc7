package app.course.card

import androidx.recyclerview.widget.RecyclerView
import app.binding.InsightCardBinding

/** Holder of one insight card (title, icon, value) of HomeCardAdapter's mode 0. */
class CardLabelViewHolder(val binding: InsightCardBinding) : RecyclerView.ViewHolder(binding.root)
