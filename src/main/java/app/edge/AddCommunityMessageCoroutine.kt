/*
 * Marks the view model's x state as loading, then sends the message fields through repository2 and
 * passes each emitted resource to a ResourceCollector built with 0.
 */
package app.edge

import app.injection.AnalyticsLogger

import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

suspend fun addCommunityMessageCoroutine(
    viewModel: EdgeViewModel, communityId: String, name: String,
    variety: String,
    extra: String,
    team: String,
    memberId: String
) {
    AnalyticsLogger.markLoading(null, 1, null, viewModel.x)

    viewModel
        .repository2.addCommunityMessage(
            communityId,
            mapOf<String?, String?>("lastmid" to name, "content" to variety, "replyof" to extra, "category" to team, "type" to memberId)
        ).collect(ResourceCollector(viewModel, 0))
}
