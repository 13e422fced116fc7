/*
 * Filters a tab's entries on the IO dispatcher and posts the resulting list to zoneLiveData. The
 * tab's "tabName" is the result's tag, so observers can tell which tab it belongs to.
 */
package app.galnetec

import android.content.Context
import android.os.Bundle
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadTabCoroutine(vm: EbookDownloadsViewModel, ctx: Context, tabBundle: Bundle, offlineDownloads: List<DownloadModel>, fullDataList: List<List<Any?>>) {
    val zoneList = withContext(Dispatchers.IO) {
        filterDownloadsCoroutine(fullDataList, tabBundle, offlineDownloads)
    }
    vm.zoneLiveData.postValue(Resource.SuccessInstance(zoneList, tabBundle.getString("tabName")))
}
