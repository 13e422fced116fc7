package app.pdf

import android.os.Handler
import android.os.Looper
import app.config.BackgroundTask
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PagePart

/**
 * The viewer's rendering handler side: a rendered part or a page error is handed to [pdfView] on
 * the main thread (BackgroundTask kinds 1 and 2).
 */
class PdfPageCallback(@JvmField val pdfView: PDFView) {
    private val main = Handler(Looper.getMainLooper())

    fun onPartRendered(part: PagePart) {
        main.post(BackgroundTask(this, 1, part))
    }

    fun onPageError(error: RenderException) {
        main.post(BackgroundTask(this, 2, error))
    }
}
