// Stand-in for the PDF viewer's cache of rendered page parts (see PDFView.kt): thumbnails are kept
// in [thumbnails] by the rendering handler, full parts through cachePart, oldest dropped first.
package com.github.barteksc.pdfviewer.tools.pdf.viewer

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PagePart

class CacheManager {
    val thumbnails: MutableList<PagePart> = ArrayList()
    private val parts = ArrayList<PagePart>()

    fun cachePart(part: PagePart) {
        synchronized(parts) {
            while (parts.size >= MAX_PARTS) {
                parts.removeAt(0).renderedBitmap.recycle()
            }
            parts.add(part)
        }
    }

    companion object {
        const val MAX_PARTS = 120
    }
}
