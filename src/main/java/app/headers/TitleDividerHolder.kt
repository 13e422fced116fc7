package app.headers

import androidx.recyclerview.widget.RecyclerView
import app.binding.TextRowBinding

/** A text row with a divider line under it. */
class TitleDividerHolder(val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.root)
