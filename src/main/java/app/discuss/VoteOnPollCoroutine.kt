/*
 * Passes voteLiveData to AnalyticsLogger.log, then collects the vote flow, which gets the chosen
 * option, storing each emission in voteLiveData.
 */
package app.discuss

import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import app.injection.AnalyticsLogger

private suspend fun DiscussViewModel.voteOnPoll(
    url: String, params: Map<String, String>, option: Int
) {
    AnalyticsLogger.log(null, 1, null, voteLiveData)
    dataRepository
        .discussaddVoteOnPoll(url, params, option)
        .collect { voteLiveData.value = it }
}
