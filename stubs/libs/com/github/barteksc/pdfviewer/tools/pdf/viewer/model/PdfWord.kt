// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): one word of a page's text layout, its characters and box.
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

import android.graphics.PointF
import android.graphics.RectF

class PdfWord(
    val index: Int,
    val lineIndex: Int,
    val text: String,
    private val position: PointF,
    val size: Size
) {
    val characters: ArrayList<PdfChar> = ArrayList()

    val rect: RectF get() = RectF(position.x, position.y, position.x + size.width, position.y + size.height)

    fun getPosition(): PointF = position
}
