package app.playerview

import app.videodownload.ui.QualityOption
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import helpers.prepareDirectory
import java.io.File

/**
 * Empties the folder off the main thread's caller context, then hands it to
 * CheckDownloadedCoroutine on the main dispatcher.
 */
suspend fun DirectoryCheckCoroutine(
    file: File,
    self: NativeVideoPlayerActivity,
    playlistItem: QualityOption?
) {
    // Throws if the file has no parent directory, such as a bare relative name.
    val result = prepareDirectory(file.parentFile!!)
    withContext(Dispatchers.Main) {
        CheckDownloadedCoroutine(
            playlistItem,
            self,
            result
        )
    }
}

/** Back on the main thread with the emptied folder: the quality is queued again as a forced download. */
private fun CheckDownloadedCoroutine(
    option: QualityOption?,
    activity: NativeVideoPlayerActivity,
    folder: File
) {
    option?.let { activity.startDownload(it, true) }
}
