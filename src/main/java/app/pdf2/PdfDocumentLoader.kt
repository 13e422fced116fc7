/*
 * Opens a document off the main thread and builds one page model per page. openDocument runs
 * PdfDocumentOpener on Default, and the opener calls invoke and sets pdfFile. If the view is still
 * alive, openDocument then hands any error to PdfLoadErrorHandler on Main. invoke passes three
 * running layout indices from each page to the next and posts a runnable to the reader activity
 * after every page.
 */
package app.pdf2

import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PageModel
import com.shockwave.pdfium.PdfiumCore
import app.dispatch.DispatchRunnable
import app.source.PdfSource
import app.text.WordLayoutBuilder
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import app.pdfobject.ObjectKey
import app.pdfreader.PdfReadOptions
import app.pdfmodel.PdfDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference

class PdfDocumentLoader(
    weakSource: PDFView,
    val pdfium: PdfiumCore,
    private val view: PDFView
) {
    /**
     * openDocument returns without handling the result once this reference has been cleared.
     */
    val weakView: WeakReference<PDFView> = WeakReference(weakSource)
    var ready: Boolean = false
    /**
     * These indices are never reset, so a second invoke on the same loader starts numbering where
     * the first one stopped.
     */
    private var paginationStartIndex = 0
    private var paginationSecondIndex = 0
    private var paginationThirdIndex = 0
    lateinit var pdfFile: PdfLayoutState
    operator fun invoke(file: File, password: String): ArrayList<PageModel> {
        val modelArrayList = ArrayList<PageModel>()
        val pdfReadOptions = PdfReadOptions(0L, false, true)
        val pdf = PdfDocument.openBox(file, password, pdfReadOptions)
        try {
        // The page count comes from page 0's COUNT entry with a default of 0; zero pages skip the
        // loop and return an empty list.
        val countPages = pdf.page0().box().dictionary.getInt(ObjectKey.COUNT, null, 0)

        for (pageNumber in 0 until countPages) {
            val res = pdf.page(pageNumber).box()
            val c = WordLayoutBuilder(
                pageNumber + 1,
                paginationStartIndex,
                paginationSecondIndex,
                paginationThirdIndex
            ).apply {
                flag = true
                startPage = pageNumber + 1
                endPage = pageNumber + 1
            }
            // Use the PdfDocument for layout
            c.layout(pdf)
            // Each page starts one past the last index of the previous page; for example, an end
            // at 41 makes the next page start at 42.
            paginationStartIndex = c.startIndex + 1
            paginationSecondIndex = c.wordIndex + 1
            paginationThirdIndex = c.charIndex + 1
            // Size comes from the page box, so a box from (0,0) to (612,792) gives 612 wide and
            // 792 high.
            modelArrayList.add(
                PageModel(
                    res.right() - res.left(),
                    res.top() - res.bottom(),
                    c.buffer
                )
            )

            val totalPages = pdf.page0().box().dictionary.getInt(ObjectKey.COUNT, null, 0)
            view.I0?.let {
                val activity = it.target as PDFReaderActivity
                // Posts a runnable with the zero-based page number and the total to the UI thread,
                // only when I0 is set.
                activity.runOnUiThread(DispatchRunnable(activity, pageNumber, totalPages, 0))
            }
        }
        } finally {
        // The shared ObjectKey cache is cleared under the class lock once page building ends.
        synchronized(ObjectKey::class.java) {
            ObjectKey.cache.clear()
        }
        // Runs after the cache is cleared, also when layout throws, so the document is closed on
        // every path.
        pdf.close()
        }
        return modelArrayList
    }

    suspend fun openDocument(source: PdfSource, password: String) {
        // The opener returns its exception instead of throwing, so error is null only on success.
        val error = withContext(Dispatchers.Default) {
            PdfDocumentOpener(this@PdfDocumentLoader, source, password)()
        }
        // If the view is gone, no handler runs and the result is dropped.
        val view = weakView.get() ?: return
        withContext(Dispatchers.Main) {
            PdfLoadErrorHandler(error, view, this@PdfDocumentLoader)()
        }
    }
}
