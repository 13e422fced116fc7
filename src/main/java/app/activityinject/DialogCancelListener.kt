package app.activityinject

import android.content.DialogInterface
import app.chat2.CommunityChatFragment
import app.chat2.PermissionDialogClickListener
import app.lesson.coroutine.LessonPermissionDialogListener
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity

/**
 * Cancel (back / outside touch) handler of the app's dialogs; kind picks the dialog. The storage
 * permission dialogs treat a cancel like their Cancel button.
 */
class DialogCancelListener(private val target: Any?, private val kind: Int) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        when (kind) {
            3 -> PermissionDialogClickListener(target as CommunityChatFragment, 2).onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            7 -> LessonPermissionDialogListener(target as LessonWebViewActivity, 2).onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            else -> dialog?.dismiss()
        }
    }
}
