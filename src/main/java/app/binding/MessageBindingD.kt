package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.views.MaterialLetterIcon

/** Binding of another member's community message (layout 0x7f0d01d7), built by MessageAdapter. */
class MessageBindingD(
    val rootLayout: RelativeLayout,
    val imageFirst: ImageView,
    val imageSecond: ImageView,
    val replyDiscussionImage: ImageView,
    val spareImage: ImageView,
    /** The sender's letter avatar. */
    val attachmentLayout: MaterialLetterIcon,
    val imageLayout: RelativeLayout,
    val headerLayout: RelativeLayout,
    val replyLayout: RelativeLayout,
    val contentText: AppCompatTextView,
    val headerText: AppCompatTextView,
    val replyAuthorText: AppCompatTextView,
    val replyMessageText: AppCompatTextView,
    val usernameText: AppCompatTextView,
    val timeText: AppCompatTextView,
    val highlightView: View
) : ViewBinding {
    /** A tap anywhere on the message. */
    val clickView: View get() = rootLayout

    override fun getRoot(): View = rootLayout
}
