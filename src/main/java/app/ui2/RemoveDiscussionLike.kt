/*
 * Marks bookmarkState as loading, then feeds the repository's remove-like results for the
 * discussion into a ZoneResourceSink until the flow completes.
 */
package app.ui2

import `in`.quaralix.prep.ui.component.zone.ZoneViewModel
import app.injection.AnalyticsLogger as LiveDataUpdates

object RemoveDiscussionLike {
    suspend fun removeDiscussionLike(viewModel: ZoneViewModel, discussionId: String, body: Map<String, Any?>) {
        LiveDataUpdates.markLoading(null, 1, null, viewModel.bookmarkState)
        viewModel.repository.discussremoveLike(discussionId, body).collect(ZoneResourceSink(viewModel, 7))
    }
}
