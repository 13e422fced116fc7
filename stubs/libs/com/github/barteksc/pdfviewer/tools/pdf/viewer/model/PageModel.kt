// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): a page's size and its text lines (each line holds its words).
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

class PageModel(val width: Float, val height: Float, private val coordinates: List<Any>) {
    class Line(val words: List<PdfWord>)

    /** The page's lines; entries that are not lines are skipped. */
    fun getCoordinates(): List<Line> = coordinates.mapNotNull {
        when (it) {
            is Line -> it
            is List<*> -> Line(it.filterIsInstance<PdfWord>())
            else -> null
        }
    }
}
