/*
 * Removes an item's entry from the bound service's queue, matching entries by base video url. It
 * then tells the service, on the service's IO scope, that the item was removed. That notification
 * runs even when no queue entry matched.
 */
package app.videodownload.ui

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun VideoDownloadListActivity.removeDownloadItem(item: DownloadItem) {
    boundService?.let { downloadService ->
            val queue = downloadService.downloadQueue

            // The entry that is downloading right now is preferred over a removed one
            val runningIdx = queue.indexOfFirst { qItem ->
                qItem.baseVideoUrl == item.baseVideoUrl && qItem.status == DownloadStatus.DOWNLOADING
            }
            var removeIndex = runningIdx

            // Falls back to an entry already marked REMOVED when no entry with that url is
            // downloading.
            if (removeIndex == -1) {
                removeIndex = queue.indexOfFirst { qItem ->
                    qItem.baseVideoUrl == item.baseVideoUrl &&
                    qItem.status == DownloadStatus.REMOVED
                }
            }

            if (removeIndex != -1) {
                queue.removeAt(removeIndex)

                if (queue.isEmpty()) {
                    downloadService.stopForegroundService()
                } else {
                    // Only when the removed entry was the running one: all downloads are paused,
                    // the downloading flag is cleared and the queue is processed again.
                    if (runningIdx != -1) {
                        downloadService.pauseAll()
                        downloadService.isDownloading = false
                        downloadService.processQueue(true, false)
                    }
                }
            }
            downloadService.ioScope.launch(Dispatchers.IO) {
                downloadService.onItemRemoved(item)
            }
        }
}
