package reader

import app.dispatch.UiThreadInvoker
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

/**
 * Read-aloud finished: the media controls are hidden again on the UI thread. speaking tells a
 * spoken run from a save-to-audio run; both end the same way.
 */
class SpeechDoneCallback(val speaking: Boolean, val activity: PDFReaderActivity) : () -> Any? {
    override fun invoke(): Any? = UiThreadInvoker(activity, 0).invoke()
}
