// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): a tap on a link of a page.
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

import android.graphics.RectF

class LinkTapEvent(
    val originalX: Float,
    val originalY: Float,
    val documentX: Float,
    val documentY: Float,
    val mappedLinkRect: RectF,
    val link: Any?
)
