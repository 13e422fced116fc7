package app.dispatch

import app.injection.AnalyticsLogger as MessageFormatter
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

internal suspend fun LoadCommentsTask(viewModel: PDFViewModel, pdfPath: String) {
    // Comments are marked loading first; results arrive through ResourceUpdateCallback with mode 6.
    MessageFormatter.postLoading(null, 1, null, viewModel.commentsLiveData)
    viewModel.localRepository.getAllCommentsByCategory(pdfPath)
        .collect(ResourceUpdateCallback(viewModel, 6))
}
