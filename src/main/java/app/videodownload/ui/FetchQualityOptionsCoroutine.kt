package app.videodownload.ui

import handlers.QualityOptionsCallback
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoDownloadListActivity.fetchQualityOptions(item: DownloadItem) {
    // The fields are captured before switching to IO so the background call sees a fixed snapshot.
    val downloader = this.downloader
    val baseVideoUrl = item.baseVideoUrl
    val videoName = item.videoName
    val activeUrl = item.activeUrl

    val onQualityOptions = QualityOptionsCallback(item, 6, this)
    val onError = DownloadEventHandler(this, DownloadEventHandler.ERROR_QUALITY)
    withContext(Dispatchers.IO) {
            // The 0 passed here is an initial argument whose meaning is not shown.
            fetchQualityOptionsAsync(baseVideoUrl, videoName, activeUrl, 0, downloader, onQualityOptions, onError)
        }
}
