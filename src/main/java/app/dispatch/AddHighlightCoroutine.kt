/*
 * Adds a highlight with the given color through the local repository. AnalyticsLogger.postLoading
 * is called on highlightLabel before any result arrives. run suspends until the flow completes,
 * and each result goes to ResourceUpdateCallback.
 */
package app.dispatch

import app.injection.AnalyticsLogger
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

object AddHighlightCoroutine {
    suspend fun run(
        viewModel: PDFViewModel,
        pdfId: Long,
        snippet: String,
        color: String,
        page: Int,
        coordinates: Coordinates,
        pdfCategory: String?,
        pdfFilePath: String
    ) {
        AnalyticsLogger.postLoading(null, 1, null, viewModel.highlightLabel)
        val highlightFlow = viewModel.localRepository.addHighlight(
            pdfId, snippet, color, page, coordinates, pdfCategory, pdfFilePath
        )
        // Tag 1 selects how ResourceUpdateCallback handles each emitted result.
        highlightFlow.collect(ResourceUpdateCallback(viewModel, 1))
    }
}
