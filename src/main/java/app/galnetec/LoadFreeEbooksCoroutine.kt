/*
 * Refreshes the offline download list, then serves the ebook list either from the cached model or
 * from the network. The Documents scan runs on the IO dispatcher, and its result decides whether
 * LargeDataHandler's offline downloads are replaced with the scanned items or cleared.
 */
package app.galnetec

import android.content.Context
import androidx.lifecycle.viewModelScope
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun loadFreeEbooksCoroutine(vm: EbookDownloadsViewModel, ctx: Context, offlineModel: Boolean, url: String) {
    vm.ebooksLiveData.postValue(Resource.LoadingInstance("offline_async"))

    val update = withContext(Dispatchers.IO) {
        scanOfflineFilesCoroutine(vm, ctx)
    }

    try {
        // update is true only when the Documents folder held at least one entry.
        if(update) {
            LargeDataHandler.getInstance()?.setOfflineDownloads(vm.pendingItems)
        } else {
            LargeDataHandler.getInstance()?.clearOfflineDownloads()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // On failure nothing is posted after the loading state.
        return
    }

    try {
        if(offlineModel) {
            val model = LargeDataHandler.getInstance()?.freeEbooksModel
            // The cast fails when no cached model exists; the catch below then swallows it.
            val res = FreeEbooksModelResponse(model as FreeEbooksModel)
            vm.ebooksLiveData.postValue(Resource.SuccessInstance(res.freeEbooksModel, "offline_async"))
        } else {
            // The fetch runs as a separate coroutine, so this function returns before it finishes.
            vm.viewModelScope.launch {
                fetchEbooksCoroutine(vm, url)
            }
        }
    } catch (e: Exception) { e.printStackTrace() }
}
