/*
 * Adds a comment to a PDF through the local repository. AnalyticsLogger.postLoading is called on
 * commentLabel before the repository call, so that LiveData sees it before any result arrives. run
 * suspends until the flow completes, and each emitted result goes to ResourceUpdateCallback.
 */
package app.dispatch

import app.injection.AnalyticsLogger
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

object AddCommentCoroutine {
    suspend fun run(
        viewModel: PDFViewModel,
        pdfId: Long,
        snippet: String,
        text: String,
        page: Int,
        coordinates: Coordinates,
        pdfCategory: String?,
        pdfFilePath: String
    ) {
        AnalyticsLogger.postLoading(null, 1, null, viewModel.commentLabel)
        val commentFlow = viewModel.localRepository.addComment(
            pdfId, snippet, text, page, coordinates, pdfCategory, pdfFilePath
        )
        // Tag 0 selects how ResourceUpdateCallback handles each emitted result.
        commentFlow.collect(ResourceUpdateCallback(viewModel, 0))
    }
}
