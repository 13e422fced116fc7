/*
 * On an error, sets the view to ERROR, calls q(), redraws it and shows the message through I0.
 * Otherwise, unless the loader is ready, it starts PdfLoadedHandler on IO in J0's scope.
 */
package app.pdf2

import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PdfLoadErrorHandler(
    private val error: Exception?,
    private val view: PDFView,
    private val loader: PdfDocumentLoader
) {

    suspend operator fun invoke() {
        if (error != null) {
            view.apply {
                c0 = NameValuePair.ERROR
                q()
                invalidate()
            }
            view.I0?.hidePdfControls(
                error.message ?: "Something went wrong"
            )
            return
        }

        if (loader.ready) return

        // Read here on Main before the launch; pdfFile is set on every error-free path.
        val pdfFile = loader.pdfFile
        view.J0?.launch(Dispatchers.IO) {
            PdfLoadedHandler(
                view = view,
                pdfFile = pdfFile
            )()
        }
    }
}
