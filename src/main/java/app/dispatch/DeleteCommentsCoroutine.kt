/*
 * Passes a possibly null id list straight to deleteComments and routes the results with tag 3,
 * sharing deleteCommentLabel.
 */
package app.dispatch

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

object DeleteCommentsCoroutine {
    suspend fun run(viewModel: PDFViewModel, commentIds: List<Long>?) {
        AnalyticsLogger.postLoading(null, 1, null, viewModel.deleteCommentLabel)
        val flow = viewModel.localRepository.deleteComments(commentIds)
        flow.collect(ResourceUpdateCallback(viewModel, 3))
    }
}
