package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** Binding of one's own community message (layout 0x7f0d01d8), built by MessageAdapter. */
class MessageBindingE(
    val rootLayout: RelativeLayout,
    val container: FrameLayout,
    val attachmentImageFirst: ImageView,
    val attachmentImageSecond: ImageView,
    val replyDiscussionImage: ImageView,
    val spareImage: ImageView,
    val attachmentLayout: RelativeLayout,
    val headerLayout: RelativeLayout,
    val replyLayout: RelativeLayout,
    val contentText: AppCompatTextView,
    val headerText: AppCompatTextView,
    val replyAuthorText: AppCompatTextView,
    val replyMessageText: AppCompatTextView,
    val timeText: AppCompatTextView,
    val highlightView: View
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
