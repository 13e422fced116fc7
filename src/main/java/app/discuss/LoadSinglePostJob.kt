/*
 * Logs a tracking event against postsLiveData, then suspends collecting the single-post flow into
 * a ViewModelObserver tagged 13.
 */
package app.discuss

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel

suspend fun loadSinglePostJob(viewModel: DiscussViewModel, token: String, params: Map<String, Any>) {
    AnalyticsLogger.track(null, 1, null, viewModel.postsLiveData)
    viewModel.dataRepository.discussLoadSinglePost(token, params)
        .collect(ViewModelObserver(viewModel, 13))
}
