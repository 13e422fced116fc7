package helper

/** Callbacks of the exit / update dialogs. */
interface UpdateDialogListener {
    fun onCancel()
    fun dismiss()
}
