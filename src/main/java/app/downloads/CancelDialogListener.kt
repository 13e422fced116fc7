package app.downloads

import android.content.DialogInterface

/** "Cancel" of a confirmation dialog: the dialog closes and nothing else happens. */
class CancelDialogListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
