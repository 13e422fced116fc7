package app.videodownload.ui

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoDownloadListActivity.fetchQualityOptions(item: DownloadItem) {
    // The fields are captured before switching to IO so the background call sees a fixed snapshot.
    val downloader = this.downloadManager
    val baseVideoUrl = item.baseVideoUrl
    val videoName = item.videoName
    val activeUrl = item.activeUrl

    // The stream's qualities came back: the item is queued again on the same quality (or the
    // first one offered), with the fresh playlist url, keeping the segments it already has.
    val onQualityOptions: (Any?) -> Unit = { result ->
        @Suppress("UNCHECKED_CAST")
        val options = result as List<QualityOption>
        val option = options.firstOrNull { it.resolution == item.resolution } ?: options.firstOrNull()
        if (option != null) runOnUiThread {
            val retry = item.copy(resolution = option.resolution, m3u8Url = option.url, status = DownloadStatus.QUEUED, downloadJob = null)
            boundService?.enqueue(retry, true)
            adapter?.updateItem(retry)
        }
    }
    val onError = DownloadEventHandler(this, DownloadEventHandler.ERROR_QUALITY)
    withContext(Dispatchers.IO) {
            // The 0 passed here is an initial argument whose meaning is not shown.
            QualityFetchCall(baseVideoUrl, videoName, activeUrl, 0, downloader, onQualityOptions, onError)
        }
}
