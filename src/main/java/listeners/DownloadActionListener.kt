package listeners

/**
 * Opens a downloaded file; the e-book lists hand their rows' taps to the screen through it.
 */
interface DownloadActionListener {
    fun openPdf(filePath: String?, title: String?)
}
