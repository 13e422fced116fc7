package reader

import app.dispatch.PdfReaderTask
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

/** Read-aloud failed: the "Cant enable playback" snackbar is shown on the UI thread. */
class SpeechErrorCallback(val speaking: Boolean, val activity: PDFReaderActivity, val text: String) : (String) -> Any? {
    override fun invoke(utteranceId: String): Any? {
        activity.runOnUiThread(PdfReaderTask(activity, -1))
        return null
    }
}
