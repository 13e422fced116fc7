package pdfpage

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener

/**
 * Page-change callback of the reader view (kind 10). It holds no screen, so a page change has no
 * effect here: the reader saves its page in onPause and reads the current page from the view.
 */
class PdfPageListener(private val kind: Int) : OnPageChangeListener {
    override fun onPageChanged(page: Int, pageCount: Int) {
    }
}
