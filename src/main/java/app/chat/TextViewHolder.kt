package app.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolderBase

class TextViewHolder(
    itemView: View
) : RecyclerViewHolderBase(itemView) {
    val text: TextView
        get() {
            return field;
        }

    init {
        // Looks up the text child by its numeric resource id; the cast fails if that view is not a
        // TextView.
        val view = itemView.findViewById<View>(2131362560)
        this.text = view as TextView
    }
}
