/*
 * Passes editLiveData to AnalyticsLogger.log, then collects the load-all-post flow, assigning each
 * emission to editLiveData until it completes.
 */
package app.discuss

import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import app.injection.AnalyticsLogger

private suspend fun DiscussViewModel.loadAllPost(
    url: String, params: Map<String, String>
) {
    AnalyticsLogger.log(null, 1, null, editLiveData)
    dataRepository
        .discussLoadAllPost(url, params)
        .collect { editLiveData.value = it }
}
