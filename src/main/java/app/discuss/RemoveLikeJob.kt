/*
 * Logs a tracking event against followLiveData, then suspends collecting the remove-like flow into
 * a ViewModelObserver tagged 16.
 */
package app.discuss

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel

suspend fun removeLikeJob(viewModel: DiscussViewModel, token: String, params: Map<String, Any>) {
    AnalyticsLogger.track(null, 1, null, viewModel.followLiveData)
    viewModel.dataRepository.discussremoveLike(token, params)
        .collect(ViewModelObserver(viewModel, 16))
}
