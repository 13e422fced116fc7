// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): a width and height.
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

data class Size(val width: Float = 0f, val height: Float = 0f)
