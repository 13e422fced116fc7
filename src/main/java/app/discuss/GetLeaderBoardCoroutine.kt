/*
 * Passes categoryLiveData to AnalyticsLogger.log, then collects the leaderboard flow from
 * dataRepository, assigning each emission to categoryLiveData in order.
 */
package app.discuss

import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import app.injection.AnalyticsLogger

private suspend fun DiscussViewModel.getLeaderBoard(
    url: String, params: Map<String, String>
) {
    AnalyticsLogger.log(null, 1, null, categoryLiveData)
    dataRepository
        .getLeaderBoard(url, params)
        .collect { categoryLiveData.value = it }
}
