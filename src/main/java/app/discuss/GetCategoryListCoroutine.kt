/*
 * Passes pollLiveData to AnalyticsLogger.log, then collects the category-list flow; each emission
 * replaces pollLiveData's value, so the last one stays.
 */
package app.discuss

import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import app.injection.AnalyticsLogger

private suspend fun DiscussViewModel.getCategoryList(
    url: String, params: Map<String, String>
) {
    AnalyticsLogger.log(null, 1, null, pollLiveData)
    dataRepository
        .discussgetCategoryList(url, params)
        .collect { pollLiveData.value = it }
}
