// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): a note written on a passage of a page.
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

data class CommentModel(
    val id: Long,
    val snippet: String,
    val text: String,
    override val page: Int,
    override val coordinates: Coordinates?,
    val updatedAt: Long
) : PdfAnnotationModel(Type.Note) {
    /** Name of the PDF file the note belongs to (set by list screens). */
    var filePath: String? = null

    override fun updateAnnotationData(): CommentModel {
        super.updateAnnotationData()
        return this
    }
}
