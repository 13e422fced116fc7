package app.discuss

import android.content.DialogInterface
import `in`.quaralix.prep.ui.component.discuss.DiscussCommentActivity

/**
 * Buttons of the failed image upload dialog: kind 1 (Retry) uploads the picked image again, kind 2
 * (Remove) drops it from the comment.
 */
class UploadDialogClickListener(private val activity: DiscussCommentActivity, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> activity.uploadImage()
            else -> activity.removeImage()
        }
    }
}
