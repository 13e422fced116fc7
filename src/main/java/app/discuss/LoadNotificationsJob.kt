/*
 * Logs a tracking event against statusLiveData, then suspends collecting the repository's
 * notifications flow into a ViewModelObserver tagged 11.
 */
package app.discuss

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel

suspend fun loadNotificationsJob(viewModel: DiscussViewModel, token: String, params: Map<String, Any>) {
    AnalyticsLogger.track(null, 1, null, viewModel.statusLiveData)
    viewModel.dataRepository.discussloadNotifications(token, params)
        .collect(ViewModelObserver(viewModel, 11))
}
