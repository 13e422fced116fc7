package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding.TodayClassBinding

/** Row holder of TodayClassAdapter. */
class TodayClassViewHolder(val binding: TodayClassBinding) : RecyclerView.ViewHolder(binding.root)
