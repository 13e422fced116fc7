package download.coroutines

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a worker task with attempt 0 and runs it on IO; progress and errors report through the
 * item and service listeners.
 */
internal suspend fun downloadStartCoroutine (
    item: DownloadItem,
    svc: DownloadService
) {
    val downloader = svc.downloader

    val task = workerTask(
        url = item.baseVideoUrl,
        fileName = item.videoName,
        videoActiveUrl = item.activeUrl,
        attempt = 0,
        helper = downloader,
        progressListener = partialCall(item, svc),
        errListener = errorCall(svc)
    )

    withContext (Dispatchers.IO) {
                task.execute()
            }
}
