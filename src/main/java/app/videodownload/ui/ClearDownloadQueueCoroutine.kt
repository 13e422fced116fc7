/*
 * When the bound download service's queue has entries, empties it and stops the current item if it
 * is downloading. With or without entries, it then stops the foreground service. Finally it
 * reports connectivity to the activity on the main thread.
 */
package app.videodownload.ui

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.isOnline

internal suspend fun VideoDownloadListActivity.clearDownloadQueue() {
    boundService?.let { downloadService ->
            val queue = downloadService.downloadQueue
            try {
                if (queue.isNotEmpty()) {
                    queue.clear()
                    // Errors while stopping the running item are swallowed here so the foreground
                    // service is still stopped below.
                    try {
                        downloadService.currentItem?.let { item ->
                            if (item.status == DownloadStatus.DOWNLOADING) {
                                downloadService.stopDownload(downloadService, downloadService.currentItem!!)
                            }
                        }
                    } catch (e: Exception) {
                        // no-op
                    }
                }
                downloadService.stopForegroundService()
            } catch (e: Exception) {
                // no-op
            }
        }
    // Connectivity is checked and reported even when no service is bound.
    val online = isOnline(applicationContext)
    withContext(Dispatchers.Main) {
            onDownloadQueueCleared(online)
        }
}
