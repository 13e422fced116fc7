package app.adapter2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** Holder of an empty row, shown in place of a card whose layout could not be built. */
class EmptyViewHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)
