package discussion

import android.content.DialogInterface

/** Cancel of a dialog that needs no clean-up (kind 1: Home's retry dialog). */
class DialogCancelListener(val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
