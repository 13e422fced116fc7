package gallery

import androidx.recyclerview.widget.RecyclerView
import app.core2.ActionHolder

/** An image row whose whole layout is clickable (AdapterContext mode 5, binding kind 24). */
class ClickHolder(val binding: ActionHolder) : RecyclerView.ViewHolder(binding.root)
