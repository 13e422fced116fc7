/*
 * Logs viewModel.homeState16, then collects the repository's discusssubmitPostRating flow for
 * postId and ratings into a HomeResourceCollector built with 12; run returns once that flow
 * completes.
 */
package app.home

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.home.HomeViewModel

internal class LoadPostRatingTask(
    private val viewModel: HomeViewModel,
    private val postId: String,
    private val ratings: Map<String, Any>
) {
    suspend fun run() {
        AnalyticsLogger.logEvent(state = viewModel.homeState16)
        viewModel.dataRepository.discusssubmitPostRating(
            postId,
            ratings
        ).collect(HomeResourceCollector(viewModel, 12))
    }
}
