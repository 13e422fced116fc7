package app.edge2

/** The Edge screens' confirm prompt; its listener hears the confirm button. */
class ConfirmDialog {

    interface OnConfirmListener {
        fun onConfirm()
    }
}
