/*
 * Passes profileLiveData to AnalyticsLogger.log, then collects the custom-category flow, assigning
 * each emission to profileLiveData until the flow completes.
 */
package app.discuss

import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import app.injection.AnalyticsLogger

private suspend fun DiscussViewModel.getCustomCategory(
    url: String, params: Map<String, String>
) {
    AnalyticsLogger.log(null, 1, null, profileLiveData)
    dataRepository
        .discussgetCustomCategory(url, params)
        .collect { profileLiveData.value = it }
}
