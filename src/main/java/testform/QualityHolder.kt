package testform

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A start-test form row: its title and the spinner of options (AdapterContext mode 2). */
class QualityHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var title: TextView
    lateinit var spinner: Spinner
}
