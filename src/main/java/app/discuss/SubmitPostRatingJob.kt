/*
 * Logs a tracking event against deleteLiveData, then suspends collecting the post-rating
 * submission flow into a ViewModelObserver tagged 17.
 */
package app.discuss

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel

suspend fun submitPostRatingJob(viewModel: DiscussViewModel, token: String, params: Map<String, Any>) {
    AnalyticsLogger.track(null, 1, null, viewModel.deleteLiveData)
    viewModel.dataRepository.discusssubmitPostRating(token, params)
        .collect(ViewModelObserver(viewModel, 17))
}
