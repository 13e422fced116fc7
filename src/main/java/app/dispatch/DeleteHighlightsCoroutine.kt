/*
 * Passes a possibly null id list to deleteHighlight, calls postLoading on deleteHighlightLabel
 * first, and routes the results with tag 4.
 */
package app.dispatch

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

object DeleteHighlightsCoroutine {
    suspend fun run(viewModel: PDFViewModel, highlightIds: List<Long>?) {
        AnalyticsLogger.postLoading(null, 1, null, viewModel.deleteHighlightLabel)
        val flow = viewModel.localRepository.deleteHighlight(highlightIds)
        flow.collect(ResourceUpdateCallback(viewModel, 4))
    }
}
