package reader

import app.dispatch.PdfReaderTask
import app.dispatch.UiThreadInvoker
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

/**
 * Read-aloud finished. A page saved as audio (speaking false) is the voice note: task 5 shows its
 * player and starts it. Spoken text only hides the preparing row again. Both run on the UI thread.
 */
class SpeechDoneCallback(val speaking: Boolean, val activity: PDFReaderActivity) : () -> Any? {
    override fun invoke(): Any? =
        if (speaking) UiThreadInvoker(activity, 0).invoke() else activity.runOnUiThread(PdfReaderTask(activity, 5))
}
