package testform

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A test section row: its title and the divider under it (AdapterContext mode 3). */
class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var title: TextView
    lateinit var divider: View
}
