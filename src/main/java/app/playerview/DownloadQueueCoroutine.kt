/*
 * Builds a DownloadItem from the chosen quality option and the activity's current video, and
 * passes it with the force flag to the activity's download service queue. Any exception is printed
 * and shown as a short toast rather than thrown.
 */
package app.playerview

import android.widget.Toast
import app.videodownload.ui.QualityOption
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import java.io.File

suspend fun DownloadQueueCoroutine(
    playlistItem: QualityOption,
    self: NativeVideoPlayerActivity,
    forceDownLoad: Boolean
) {
    try {
        // If downloadService is null, the safe call skips the enqueue and shows no message. The
        // base URL falls back to the option's own url when the activity has no videoUrl.
        self.downloadService?.enqueue(
            DownloadItem(
                videoName = playlistItem.filename,
                baseVideoUrl = self.videoUrl ?: playlistItem.url,
                resolution = playlistItem.resolution,
                m3u8Url = playlistItem.url,
                downloadDir = File(self.getExternalFilesDir(null), "video_ob_downloads"),
                totaltime = self.videoDurationMs,
                activeUrl = playlistItem.activeUrl
            ),
            forceDownLoad
        )
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(
            self.applicationContext,
            "Error adding to queue: " + e.message,
            Toast.LENGTH_SHORT
        ).show()
    }
}
