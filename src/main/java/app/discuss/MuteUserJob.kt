/*
 * Logs a tracking event against searchLiveData, then suspends collecting the mute-user flow for
 * userName into a ViewModelObserver tagged 15.
 */
package app.discuss

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel

suspend fun muteUserJob(viewModel: DiscussViewModel, token: String, params: Map<String, Any>, userName: String) {
    AnalyticsLogger.track(null, 1, null, viewModel.searchLiveData)
    viewModel.dataRepository.discussmuteUser(token, params, userName)
        .collect(ViewModelObserver(viewModel, 15))
}
