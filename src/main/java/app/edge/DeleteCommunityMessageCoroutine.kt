package app.edge

import app.injection.AnalyticsLogger

import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

suspend fun deleteCommunityMessageCoroutine(viewModel: EdgeViewModel, communityId: String, messageId: String, senderId: String) {
    // Marks viewModel.w as loading; results go to ResourceCollector with code 1, add uses 0.
    AnalyticsLogger.markLoading(null, 1, null, viewModel.w)
    viewModel
        .repository2.deleteCommunityMessage(
            communityId, messageId,
            senderId
        ).collect(ResourceCollector(viewModel, 1))
}
