/*
 * Passes errorLiveData to AnalyticsLogger.log, then collects the poll-result flow for url and
 * params, writing each emission into errorLiveData.
 */
package app.discuss

import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import app.injection.AnalyticsLogger

private suspend fun DiscussViewModel.getPollResult(
    url: String, params: Map<String, String>, pollId: String
) {
    AnalyticsLogger.log(null, 1, null, errorLiveData)
    dataRepository
        .discussgetPollResult(url, params)
        .collect { errorLiveData.value = it }
}
