/*
 * Logs a tracking event against likesLiveData, then suspends collecting the self-post flow into a
 * ViewModelObserver tagged 12.
 */
package app.discuss

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel

suspend fun loadSelfPostJob(viewModel: DiscussViewModel, token: String, params: Map<String, Any>) {
    AnalyticsLogger.track(null, 1, null, viewModel.likesLiveData)
    viewModel.dataRepository.discussLoadSelfPost(token, params)
        .collect(ViewModelObserver(viewModel, 12))
}
