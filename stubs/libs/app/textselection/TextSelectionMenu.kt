// Stand-in for the text-selection menu of the PDF viewer the app embeds (a modified AndroidPdfViewer
// with text selection, highlights and notes; no published artifact): the colour menu shown over a
// selected passage. A colour tap (app.leaderboard.ViewClickListener kind 23) hands the passage to
// the reader's listener as a highlight; the close icon folds the menu back.
package app.textselection

import android.view.View
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates

class TextSelectionMenu(val pdfView: PDFView) {

    /** Receives a highlight made from the selection: its text, colour name, page and place. */
    interface PdfSelectionListener {
        fun addHighlight(selectedText: String, color: String, page: Int, coordinates: Coordinates?)
    }

    /** The selected passage: its text, its page and where it starts and ends on that page. */
    class SelectionData(val selectedText: String?, val pdfPageNumber: Int, val startEndCoordinates: Coordinates?)

    /** The row of colour icons, and the folded button that opens it. */
    var expandedMenu: View? = null
    var collapsedMenu: View? = null

    var selectionData: SelectionData? = null
    var pdfSelectionListener: PdfSelectionListener? = null

    /** Hides the menu and forgets the passage; with [clearSelection] the view drops its selection too. */
    fun dismissSelection(clearSelection: Boolean) {
        expandedMenu?.visibility = View.GONE
        collapsedMenu?.visibility = View.GONE
        selectionData = null
        if (clearSelection) pdfView.e()
    }
}
