// Stand-in for the PDF editing helper the reader screen builds (no published artifact): it holds
// the screen, the screen's callback and the edit view, and release() closes the edit view's file.
package pdfhelper

import android.app.Activity
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView

class PDFHelper(val activity: Activity, val callback: Any?) {
    /** The view the document is edited in. */
    var editView: PDFView? = null

    /** Closes the edit view's document; the helper is not used after this. */
    fun release(keepView: Boolean) {
        editView?.recycle()
        if (!keepView) editView = null
    }
}
