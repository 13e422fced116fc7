/*
 * Passes the source and path to the view's g0 loader; does nothing when g0 is null.
 */
package app.pdf2

import app.source.PdfSource
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView

class PdfSourceLoader(
    private val view: PDFView,
    private val source: PdfSource,
    private val path: String
) {
    suspend operator fun invoke() {
        view.g0?.openDocument(source, path)
    }
}
