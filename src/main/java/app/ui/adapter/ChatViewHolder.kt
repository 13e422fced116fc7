package app.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.views.MaterialLetterIcon

/** Row of a chat message: the sender's letter avatar, the message and its fallback text. */
class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var chatText: TextView
    lateinit var fallbackText: TextView
    lateinit var letterIcon: MaterialLetterIcon
}
