// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): the base of notes (comments) and highlights drawn on a page.
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

import android.graphics.RectF

abstract class PdfAnnotationModel(val type: Type) {
    enum class Type { Note, Highlight }

    abstract val page: Int
    abstract val coordinates: Coordinates?

    /** Page index in the whole document (page numbers are 1-based in the models). */
    var paginationPageIndex: Int = 0

    /** Rectangles (in page points) the annotation covers; filled by the view. */
    var charDrawSegments: List<RectF> = emptyList()

    /** Ticked in a list screen (for deleting several at once). */
    var isSelected: Boolean = false

    fun asNote(): CommentModel? = this as? CommentModel

    fun asHighlight(): HighlightModel? = this as? HighlightModel

    /** Brings paginationPageIndex in line with page; returns this. */
    open fun updateAnnotationData(): PdfAnnotationModel {
        paginationPageIndex = page - 1
        return this
    }
}
