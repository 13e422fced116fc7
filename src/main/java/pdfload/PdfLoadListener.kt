package pdfload

import android.util.Log
import android.view.View
import android.widget.Toast
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

/**
 * The reader view's load callbacks (R8 merged them into one class; the reader passes kind 8 for
 * all three): when the document is loaded the progress ring goes; a document that cannot be opened
 * (a wrong password, a damaged file) is reported with a toast, and a page that fails is logged.
 */
class PdfLoadListener(private val activity: PDFReaderActivity, private val kind: Int) :
    OnLoadCompleteListener, OnErrorListener, OnPageErrorListener {

    override fun loadComplete(nbPages: Int) {
        activity.pdfBinding.circularProgress.visibility = View.GONE
    }

    override fun onError(t: Throwable?) {
        Log.e("PDFReader", "cannot open the document", t)
        activity.pdfBinding.circularProgress.visibility = View.GONE
        Toast.makeText(activity, "Unable to open this PDF", Toast.LENGTH_SHORT).show()
    }

    override fun onPageError(page: Int, t: Throwable?) {
        Log.e("PDFReader", "cannot render page $page", t)
    }
}
