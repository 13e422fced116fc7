package shorts

import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding

/** Row holder of HomeItemAdapter's shorts rows (type 1). */
class TwoTextHolder(@JvmField val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)
