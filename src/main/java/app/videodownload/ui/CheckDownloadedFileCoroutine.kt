package app.videodownload.ui

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.exists
import util.sanitize

/**
 * Checks if the video file exists in external storage and hands the result to the activity on the main thread.
 */
internal suspend fun VideoDownloadListActivity.checkDownloadedFile(item: DownloadItem) {
    // The file is looked up by the sanitized video name, so two names that sanitize to the same
    // string map to one file.
    val fileExists = exists(File(File(getExternalFilesDir(null), "video_ob_downloads"), sanitize(item.videoName)))
    // The callback touches UI state, so it must run on Main.
    withContext(Dispatchers.Main) {
        onDownloadedFileChecked(fileExists, item)
    }
}
