/*
 * Passes commentsLiveData to AnalyticsLogger.log, then collects the load-comments flow into it,
 * the same LiveData addComment fills, so the latest emission wins.
 */
package app.discuss

import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import app.injection.AnalyticsLogger

private suspend fun DiscussViewModel.loadComments(
    url: String, params: Map<String, String>
) {
    AnalyticsLogger.log(null, 1, null, commentsLiveData)
    dataRepository
        .discussloadComments(url, params)
        .collect { commentsLiveData.value = it }
}
