package app.adapter2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row holder with nothing to bind: it only carries its view (dividers, static rows). */
open class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
