/*
 * Cancels one download on the service and restarts queue processing, but only when the caller
 * passes cancelled as true.
 */
package download.coroutines

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService

internal fun cancelDownloadCoroutine (
    cancelled: Boolean,
    svc: DownloadService,
    item: DownloadItem,
    fromIdle: Boolean
) {

    if (!cancelled) return

    svc.downloadQueue.remove(item)

    svc.resumeCallback?.invoke(item)

    item.downloadJob?.cancel()

    item.status = DownloadStatus.CANCELED

    item.downloadJob = null

    svc.isDownloading = false

    // After the item itself is removed, one more queue entry with the same base URL, if any, is
    // also dropped.
    val toRemove = svc.downloadQueue.firstOrNull {
        it.baseVideoUrl == item.baseVideoUrl
    }

    toRemove?.let { svc.downloadQueue.remove(it) }

    svc.processQueue(fromIdle, true)
}
