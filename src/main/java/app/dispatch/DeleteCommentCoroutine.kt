/*
 * Deletes a single comment by wrapping its id in a one-item list for deleteComments, then routes
 * the results with tag 2.
 */
package app.dispatch

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

object DeleteCommentCoroutine {
    suspend fun run(viewModel: PDFViewModel, commentId: Long) {
        AnalyticsLogger.postLoading(null, 1, null, viewModel.deleteCommentLabel)
        val flow = viewModel.localRepository.deleteComments(listOf(commentId))
        flow.collect(ResourceUpdateCallback(viewModel, 2))
    }
}
