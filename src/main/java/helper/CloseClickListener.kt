package helper

import android.content.DialogInterface

/** "Continue" / "Exit" of the update dialogs: closes the dialog. */
class CloseClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
