/*
 * Passes shareLiveData to AnalyticsLogger.log, then collects the add-like flow, storing each
 * emitted value in shareLiveData as it arrives.
 */
package app.discuss

import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import app.injection.AnalyticsLogger

private suspend fun DiscussViewModel.addLike(
    url: String, params: Map<String, String>
) {
    AnalyticsLogger.log(null, 1, null, shareLiveData)
    dataRepository
        .discussaddLike(url, params)
        .collect { shareLiveData.value = it }
}
