/*
 * A zero-argument function that posts a PdfReaderTask to the UI thread: type 0 posts task 3, which
 * hides the media controls, and any other type posts task 6, which shows them and hides the
 * notification layout.
 */
package app.dispatch

import kotlin.Function0
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import kotlin.jvm.internal.Lambda

class UiThreadInvoker(
    val activity: PDFReaderActivity,
    val type: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (type) {
            0 -> pdfHideControls()
            else -> pdfShowControls()
        }
    }

    private fun pdfHideControls(): Any {
        activity.runOnUiThread(
            PdfReaderTask(
                activity,
                type = 3
            )
        )
        // Returns Unit at once; runOnUiThread runs the task immediately only when called on the UI
        // thread, and queues it otherwise.
        return Unit
    }

    private fun pdfShowControls(): Any {
        activity.runOnUiThread(
            PdfReaderTask(
                activity,
                type = 6
            )
        )
        return Unit
    }
}
