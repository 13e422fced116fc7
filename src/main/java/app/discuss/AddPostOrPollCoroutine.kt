/*
 * Passes reportLiveData to AnalyticsLogger.log, then collects the post-or-poll flow into it;
 * assigning value requires collecting on the main thread.
 */
package app.discuss

import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import app.injection.AnalyticsLogger

suspend fun DiscussViewModel.addPostOrPoll(
    url: String, params: Map<String, String>
) {
    AnalyticsLogger.log(null, 1, null, reportLiveData)
    dataRepository
        .discussaddPostorPoll(url, params)
        .collect { reportLiveData.value = it }
}
