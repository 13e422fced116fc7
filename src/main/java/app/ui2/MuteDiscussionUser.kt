/*
 * Marks messageState as loading, then collects the repository's mute-user flow into a
 * ZoneResourceSink, suspending until that flow completes.
 */
package app.ui2

import `in`.quaralix.prep.ui.component.zone.ZoneViewModel
import app.injection.AnalyticsLogger as LiveDataUpdates

suspend fun muteDiscussionUser(viewModel: ZoneViewModel, discussionId: String, body: Map<String, Any?>, userId: String) {
    LiveDataUpdates.markLoading(null, 1, null, viewModel.messageState)
    viewModel.repository.discussmuteUser(discussionId, body, userId).collect(ZoneResourceSink(viewModel, 6))
}
