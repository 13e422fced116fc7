/*
 * Logs viewModel.homeState11, then collects requestPlaystoreRatingImprove for postId and
 * ratingText into a HomeResourceCollector built with 13; run suspends until that flow completes.
 */
package app.home

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.home.HomeViewModel

internal class RequestPlaystoreRatingTask(
    private val viewModel: HomeViewModel,
    private val postId: String,
    private val ratingText: String
) {
    suspend fun run() {
        AnalyticsLogger.logEvent(state = viewModel.homeState11)
        viewModel.dataRepository.requestPlaystoreRatingImprove(
            postId,
            ratingText
        ).collect(HomeResourceCollector(viewModel, 13))
    }
}
