/*
 * Takes the file name, resolution and stream URL from the selected quality option. It adds the
 * activity's video URL, active URL and player duration, and packs them all into one DownloadItem.
 * That item goes with the priority flag to the activity's download service.
 */
package app.galtedor.player

import android.widget.Toast
import app.videodownload.ui.QualityOption
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import java.io.File

// =========================================================================
// Download Service Coroutine Helpers
// =========================================================================

/**
 * Queues the chosen quality of the current video in the download service.
 * Any failure is reported to the user with a toast.
 */
internal suspend fun AddToDownloadQueueCoroutine(activity: GalteDorPlayerActivity, downloadInfo: QualityOption, priority: Boolean) {
    // The catch also covers the non-null assertion on videoUrl, so a missing URL shows a toast
    // instead of ending the coroutine with an exception.
    try {
        // When downloadService is null, the safe call skips enqueue and the DownloadItem is never
        // built, so nothing is queued and no toast appears.
        activity.downloadService?.enqueue(
            DownloadItem(
                videoName = downloadInfo.filename,
                baseVideoUrl = activity.videoUrl!!,
                resolution = downloadInfo.resolution,
                m3u8Url = downloadInfo.url,
                downloadDir = File(activity.getExternalFilesDir(null), "video_ob_downloads"),
                totaltime = activity.player.duration,
                activeUrl = activity.activeUrl
            ),
            priority
        )
    } catch (e: Exception) { Toast.makeText(activity.applicationContext, "Error adding to queue: ${e.message}", Toast.LENGTH_SHORT).show() }
}
