// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): a rendered piece of a page kept in the view's cache.
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

import android.graphics.Bitmap
import android.graphics.RectF

class PagePart(
    val page: Int,
    val renderedBitmap: Bitmap,
    val pageRelativeBounds: RectF,
    val isThumbnail: Boolean,
    private var cacheOrder: Int
) {
    fun getCacheOrder(): Int = cacheOrder

    fun setCacheOrder(order: Int) {
        cacheOrder = order
    }
}
