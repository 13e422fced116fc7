package app.dispatch

import app.injection.AnalyticsLogger as MessageFormatter
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

internal suspend fun UpdateCommentTask(viewModel: PDFViewModel, commentId: Long, commentText: String) {
    // The update is marked loading before the repository write; its outcome goes to
    // ResourceUpdateCallback with mode 9.
    MessageFormatter.postLoading(null, 1, null, viewModel.updateCommentLiveData)
    viewModel.localRepository.updateComment(commentId, commentText)
        .collect(ResourceUpdateCallback(viewModel, 9))
}
