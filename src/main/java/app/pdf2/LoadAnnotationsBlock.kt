/*
 * Recomputes where each note or highlight annotation is drawn, then passes the whole list to
 * invokeCallback on the main thread. Annotations whose refreshed data has no coordinates are
 * skipped and keep their old segments.
 */
package app.pdf2

import android.graphics.PointF
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PdfAnnotationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAnnotationsBlock(
    private val view: PDFView,
    private val annotations: List<PdfAnnotationModel>
) {
    suspend operator fun invoke() {
        annotations.forEach { annotation ->
            val coordinates = when (annotation.type) {
                PdfAnnotationModel.Type.Note -> annotation.asNote()?.updateAnnotationData()?.coordinates
                PdfAnnotationModel.Type.Highlight -> {
                    annotation.asHighlight()
                        ?.updateAnnotationData()
                        ?.coordinates
                }
            } ?: return@forEach
            val startCoordinates = PointF(coordinates.startX.toFloat(), coordinates.startY.toFloat())
            val endCoordinates = PointF(coordinates.endX.toFloat(), coordinates.endY.toFloat())
            // The page index is relative to the loaded range, so index 7 with startPage 5 gives
            // page 2; pdfFile!! throws when no document is loaded.
            annotation.charDrawSegments = view.h(
                annotation.paginationPageIndex - view.pdfFile!!.startPage,
                startCoordinates,
                endCoordinates
            )
        }

        // Runs only after every annotation has been processed, so the callback sees all updated
        // segments.
        withContext(Dispatchers.Main) {
            invokeCallback(view = view, annotations = annotations)
        }
    }
}
