package app.feed

import app.injection.AnalyticsLogger
import collector.LiveClassFetcher
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewModel

/**
 * Requests the feed for [feedType] and collects the response into the view model.
 */
class FeedDataLoader(
    @JvmField val viewModel: FeedDetailViewModel,
    @JvmField val feedType: String,
) {
    suspend fun load() {
        // Logs the current feed response before the new request is made, so it reflects the
        // previous state.
        AnalyticsLogger.logResponse(null, 1, null, viewModel.feedResponse)
        // Suspends until the repository flow completes, passing every emitted value to the
        // collector.
        viewModel.dataRepository.requestFeedData(feedType).collect(LiveClassFetcher(viewModel, 13))
    }
}
