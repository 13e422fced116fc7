/*
 * Puts the loaded layout on the view, prepares it, starts h0 and sets up i0 on h0's looper. It
 * then runs the completion block on Main; any exception goes to the failure block on Main.
 */
package app.pdf2

import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfLoadedHandler(
    private val view: PDFView,
    private val pdfFile: PdfLayoutState
) {
    suspend operator fun invoke() {
        try {
            view.c0 = NameValuePair.LOADED
            view.pdfFile = pdfFile

            view.pdfFile?.prepare()
            view.h0!!.let {
                // The check stops a running thread from being started twice; a thread that has
                // already ended still fails here, and that error goes to the catch below.
                if (!it.isAlive) {
                    it.start()
                }
            }

            view.i0 = LiveSessionSuspendFunction(view.h0!!.looper, view).apply { running = true }
            view.R?.enabled = true

            withContext(Dispatchers.Main) {
                PdfLoadCompleteBlock(view, pdfFile)()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                PdfLoadFailureBlock(view, e)()
            }
        }
    }
}
