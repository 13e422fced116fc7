package app.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/** Row of a player note: the card, its text, the creation time and the menu button. */
class NoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var noteContainer: View
    lateinit var contentView: TextView
    lateinit var actionButton: AppCompatImageView
    lateinit var createdView: AppCompatTextView
}
