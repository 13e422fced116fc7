// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): where an annotation sits on its page, in page points (stored as JSON).
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

data class Coordinates(
    var startX: Double = 0.0,
    var startY: Double = 0.0,
    var endX: Double = 0.0,
    var endY: Double = 0.0
)
