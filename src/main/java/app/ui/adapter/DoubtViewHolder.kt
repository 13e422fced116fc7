package app.ui.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Row of a doubt: the question lines, the teacher's answer (or its empty state) and a divider. */
class DoubtViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var primaryText: TextView
    lateinit var secondaryText: TextView
    lateinit var tertiaryText: TextView
    lateinit var responseText: TextView
    lateinit var emptyLayout: RelativeLayout
    lateinit var responseLayout: RelativeLayout
    lateinit var divider: View
}
