/*
 * Passes commentsLiveData to AnalyticsLogger.log, then writes every result the add-comment flow
 * emits into it, suspending until the flow ends.
 */
package app.discuss

import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import app.injection.AnalyticsLogger

private suspend fun DiscussViewModel.addComment(
    url: String, params: Map<String, String>
) {
    AnalyticsLogger.log(null, 1, null, commentsLiveData)
    dataRepository
        .discussaddComment(url, params)
        .collect { commentsLiveData.value = it }
}
