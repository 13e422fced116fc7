package app.dispatch

import app.injection.MessageFormatter
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

internal suspend fun LoadCommentsTask(viewModel: PDFViewModel, pdfPath: String) {
    // Comments are marked loading first; results arrive through PdfResultCollector with mode 6.
    MessageFormatter.postLoading(null, 1, null, viewModel.commentsLiveData)
    viewModel.localRepository.getAllCommentsByCategory(pdfPath)
        .collect(ResourceUpdateCallback(viewModel, 6))
}
