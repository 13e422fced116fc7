package holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconHeadingBinding

/** Icon row of MixedListAdapter (list_layout_icon): heading, description and icon. */
class IconTextHolder(@JvmField val binding: IconHeadingBinding) : RecyclerView.ViewHolder(binding.root)
