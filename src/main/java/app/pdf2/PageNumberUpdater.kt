/*
 * When I0 is set and the secondary PDF view is visible, shows the current page in the activity's
 * title text.
 */
package app.pdf2

import android.view.View
import app.binding.PdfEditorBinding
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

class PageNumberUpdater(
    private val view: PDFView
) {
    suspend operator fun invoke() {
        view.I0?.let {
            val currentPage = view.currentPage
            // fails fast when no document is loaded
            view.pdfFile!!

            // currentPage counts from zero, so page 0 shows "1".
            if (((it.target as PDFReaderActivity).getBinding() as PdfEditorBinding).secondaryPdfView.visibility == View.VISIBLE) {
               ((it.target as PDFReaderActivity).getBinding() as PdfEditorBinding).titleText.text = (currentPage + 1).toString()
            }
        }
    }
}
