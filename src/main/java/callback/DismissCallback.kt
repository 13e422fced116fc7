package callback

/** Told when a dialog the screen showed is dismissed. */
interface DismissCallback {
    fun onDismiss()
}
