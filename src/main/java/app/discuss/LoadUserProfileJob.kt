/*
 * Logs a tracking event against loadingLiveData, then suspends collecting the user-profile flow
 * into a ViewModelObserver tagged 14.
 */
package app.discuss

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel

suspend fun loadUserProfileJob(viewModel: DiscussViewModel, token: String, params: Map<String, Any>) {
    AnalyticsLogger.track(null, 1, null, viewModel.loadingLiveData)
    viewModel.dataRepository.loadUserProfile(token, params)
        .collect(ViewModelObserver(viewModel, 14))
}
