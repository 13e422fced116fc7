/*
 * Marks shareState as loading, then collects the repository's rating-submission flow into a
 * ZoneResourceSink, suspending until it completes.
 */
package app.ui2

import `in`.quaralix.prep.ui.component.zone.ZoneViewModel
import app.injection.AnalyticsLogger as LiveDataUpdates

suspend fun submitDiscussionRating(viewModel: ZoneViewModel, discussionId: String, body: Map<String, Any?>) {
    LiveDataUpdates.markLoading(null, 1, null, viewModel.shareState)
    viewModel.repository.discusssubmitPostRating(discussionId, body).collect(ZoneResourceSink(viewModel, 8))
}
