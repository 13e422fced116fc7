package reader

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates

/** Marks the screen that hosts the editable PDF view (the reader activity); its PDFHelper hands it the passages chosen there. */
interface PdfEditView {
    fun addHighlight(page: Int, snippet: String, area: Coordinates)

    fun addComment(page: Int, snippet: String, area: Coordinates)
}
