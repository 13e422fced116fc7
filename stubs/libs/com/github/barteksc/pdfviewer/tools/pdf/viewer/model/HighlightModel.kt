// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): a highlighted passage of a page.
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

data class HighlightModel(
    val id: Long,
    val snippet: String,
    val color: String,
    override val page: Int,
    override val coordinates: Coordinates?,
    val updatedAt: Long
) : PdfAnnotationModel(Type.Highlight) {
    /** Name of the PDF file the highlight belongs to (set by list screens). */
    var filePath: String? = null

    override fun updateAnnotationData(): HighlightModel {
        super.updateAnnotationData()
        return this
    }
}
