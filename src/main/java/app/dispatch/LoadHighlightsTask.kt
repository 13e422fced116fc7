package app.dispatch

import app.injection.AnalyticsLogger as MessageFormatter
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

internal suspend fun LoadHighlightsTask(viewModel: PDFViewModel, pdfPath: String) {
    // Highlights are marked loading first; results arrive through ResourceUpdateCallback with mode 7.
    MessageFormatter.postLoading(null, 1, null, viewModel.highlightsLiveData)
    viewModel.localRepository.getAllHighlightByCategory(pdfPath)
        .collect(ResourceUpdateCallback(viewModel, 7))
}
