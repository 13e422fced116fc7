/*
 * Passes tagLiveData to AnalyticsLogger.log, then collects the post-rating flow, storing each
 * emitted value in tagLiveData as it arrives.
 */
package app.discuss

import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import app.injection.AnalyticsLogger

suspend fun DiscussViewModel.getPostRating(
    url: String, params: Map<String, String>
) {
    AnalyticsLogger.log(null, 1, null, tagLiveData)
    dataRepository
        .discussgetPostRating(url, params)
        .collect { tagLiveData.value = it }
}
