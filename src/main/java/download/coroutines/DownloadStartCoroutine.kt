package download.coroutines

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Restarts one item's download on IO from where it stopped (the HLS worker resumes at the item's
 * current segment); progress and errors report through the item and service listeners.
 */
internal suspend fun downloadStartCoroutine (
    item: DownloadItem,
    svc: DownloadService
) {
    withContext (Dispatchers.IO) {
                m3u8DownloadCoroutine(item, svc)
            }
}
