// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): one character of a page's text layout and its box.
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

import android.graphics.PointF

class PdfChar(
    val index: Int,
    val lineIndex: Int,
    val wordIndex: Int,
    val text: String?,
    private val topPosition: PointF,
    val bottomPosition: PointF,
    val size: Size,
    val pageIndex: Int
) {
    fun getTopPosition(): PointF = topPosition
}
