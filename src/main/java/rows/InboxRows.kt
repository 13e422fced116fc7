package rows

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clevertap.android.sdk.R
import com.clevertap.android.sdk.inbox.CTInboxMessage

// Rows of the CleverTap app inbox drawn by AiMentorAdapter (its inbox kind). CleverTap's own row
// holders cannot be built outside their package, so these fill CleverTap's row layouts themselves:
// the first content's title and text, the time, the unread dot, and a tap reported to the listener.

/** Told of a tap on an inbox row. */
interface RowListener {
    fun onMessageClicked(message: CTInboxMessage, position: Int)
}

/** A row that shows one inbox message. */
interface RowBinder {
    fun bind(message: CTInboxMessage, listener: RowListener?, position: Int)
}

open class InboxRowHolder(view: View) : RecyclerView.ViewHolder(view), RowBinder {
    override fun bind(message: CTInboxMessage, listener: RowListener?, position: Int) {
        val content = message.inboxMessageContents?.firstOrNull()
        itemView.findViewById<TextView>(R.id.messageTitle)?.text = content?.title.orEmpty()
        itemView.findViewById<TextView>(R.id.messageText)?.text = content?.message.orEmpty()
        // CleverTap dates are in seconds.
        val time = DateUtils.getRelativeTimeSpanString(message.date * 1000L)
        (itemView.findViewById<TextView>(R.id.timestamp) ?: itemView.findViewById(R.id.carousel_timestamp))?.text = time
        itemView.findViewById<View>(R.id.read_circle)?.visibility = if (message.isRead) View.GONE else View.VISIBLE
        itemView.setOnClickListener { listener?.onMessageClicked(message, position) }
    }
}

/** Kind 1: a simple message (inbox_simple_message_layout); kind 0: a carousel with text (inbox_carousel_text_layout). */
class ChoiceRowHolder(val kind: Int, view: View) : InboxRowHolder(view)

/** A message with an icon (inbox_icon_message_layout). */
class ExpertRowHolder(view: View) : InboxRowHolder(view)

/** An image carousel (inbox_carousel_layout). */
class HeaderRowHolder(view: View) : InboxRowHolder(view)
