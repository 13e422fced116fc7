package app.galtedor.player

import helpers.prepareDirectory
import app.videodownload.ui.QualityOption
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadInitCoroutine(
    file: File,
    activity: GalteDorPlayerActivity,
    item: QualityOption?
) {
    // The parent directory is prepared off the main thread before the UI-side write step begins.
    val parent = prepareDirectory(file.parentFile!!)
    // Back on the main thread the chosen quality is queued again, replacing the old entry.
    withContext(Dispatchers.Main) {
        if (item != null && parent.exists()) AddToDownloadQueueCoroutine(activity, item, true)
    }
}
