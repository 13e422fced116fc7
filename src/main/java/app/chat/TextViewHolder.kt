/*
 * Holds one list row and looks up its text view once, at construction, which throws if the view is
 * missing.
 */
package app.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class TextViewHolder(
    itemView: View
) : ViewHolder(itemView) {
    val text: TextView
        get() {
            return field;
        }

    init {
        val view = itemView.findViewById<View>(2131362560)
        this.text = view as TextView
    }
}
