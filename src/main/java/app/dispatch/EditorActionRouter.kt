/*
 * Forwards a text field's IME action to one of two hosts: type 0 starts a search in the PDF
 * reader, and any other type hands the event to the DocumentActivity host.
 */
package app.dispatch

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.artifex.mupdf.viewer.DocumentActivity
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

class EditorActionRouter(
    val host: AppCompatActivity,
    val type: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        return when (type) {
            0 -> pdfEditorActionDone(v, actionId, event)
            else -> documentEditorActionDone(v, actionId, event)
        }
    }

    private fun pdfEditorActionDone(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action triggers the search; false is returned either way, so the action is
        // never reported as consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            (host as PDFReaderActivity).openSearchInDocument()
        }
        return false
    }

    private fun documentEditorActionDone(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Whatever z1 returns is passed back unchanged as the consumed flag.
        return DocumentActivity.z1(host as DocumentActivity, v, actionId, event)
    }
}
