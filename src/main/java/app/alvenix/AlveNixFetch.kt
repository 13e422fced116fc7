/*
 * Publishes a bundled JSON asset to the view model: it logs a loading event, reads and parses the
 * asset on the IO dispatcher, then stores the result.
 */
package app.alvenix

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.alvenix.AlveNixViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlveNixFetch(
    private val viewModel: AlveNixViewModel,
    private val assetName: String
) {
    suspend fun run() {
        AnalyticsLogger.postLoading(null, 1, null, viewModel.response)
        val response = withContext(Dispatchers.IO) {
            loadAssetJson(assetName)
        }
        // Read or parse failures still arrive here as Success, because loadAssetJson returns a
        // default model instead of throwing.
        viewModel.response.value = Resource.Success(response)
    }

}
