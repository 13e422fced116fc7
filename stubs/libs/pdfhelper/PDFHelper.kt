// Stand-in for the PDF editing helper the reader screen builds (no published artifact): it holds
// the screen, the screen's callback and the edit view; a word selected in the edit view brings up its
// actions (Highlight, Note), which hand the passage to the screen; release() closes the edit view's file.
package pdfhelper

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates
import `in`.quaralix.prep.R
import reader.PdfEditView

class PDFHelper(val activity: Activity, val callback: Any?) : View.OnClickListener {
    /** The view the document is edited in. */
    var editView: PDFView? = null
        set(value) {
            field = value
            value?.onSelection = { showActions() }
        }

    /** The actions on the selected passage, while shown. */
    var popupWindow: PopupWindow? = null

    private fun showActions() {
        popupWindow?.dismiss()
        val actions = LayoutInflater.from(activity).inflate(R.layout.pdf_selection_actions, null)
        actions.findViewById<View>(R.id.first_action).setOnClickListener(this)
        actions.findViewById<View>(R.id.second_action).setOnClickListener(this)
        popupWindow = PopupWindow(actions, -2, -2).apply { showAtLocation(editView, Gravity.CENTER, 0, 0) }
    }

    /** Highlight (first action) or Note (second) on the selection; the selection is then cleared. */
    override fun onClick(v: View) {
        val view = editView ?: return
        val selected = view.selection ?: return
        val area = selected.area.run { Coordinates(left.toDouble(), top.toDouble(), right.toDouble(), bottom.toDouble()) }
        if (v.id == R.id.first_action) (activity as PdfEditView).addHighlight(selected.page, selected.text, area)
        else (activity as PdfEditView).addComment(selected.page, selected.text, area)
        popupWindow?.dismiss()
        view.e()
    }

    /** Closes the edit view's document; the helper is not used after this. */
    fun release(keepView: Boolean) {
        editView?.recycle()
        if (!keepView) editView = null
    }
}
