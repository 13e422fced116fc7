/*
 * Loads deep-link data: AnalyticsLogger.postLoading is called on adlResponseLiveData first, then
 * every result from requestAdlData is assigned to that same LiveData.
 */
package app.deeplink

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.deeplink.DeepLinkViewModel

object DeepLinkLoader {
    suspend fun loadAdlData(viewModel: DeepLinkViewModel, deepLinkUrl: String) {
        AnalyticsLogger.postLoading(null, 1, null, viewModel.adlResponseLiveData)
        viewModel.dataRepository.requestAdlData(deepLinkUrl).collect { viewModel.adlResponseLiveData.value = it }
    }
}
