package app.playerview

import androidx.lifecycle.lifecycleScope
import app.videodownload.ui.QualityOption
import helpers.prepareDirectory
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * "Overwrite" in the native player's download-exists dialogs: the old copy's folder is emptied off
 * the main thread, then the chosen quality is queued again (kind 0: a finished copy, kind 1: a
 * partial one).
 */
class OverwriteConfirmAction(
    private val activity: NativeVideoPlayerActivity,
    private val file: File,
    private val option: QualityOption,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The playlist file's folder is the video's folder in both cases.
            prepareDirectory(file.parentFile!!)
            withContext(Dispatchers.Main) { activity.startDownload(option, true) }
        }
    }
}

/** The cancel side of those dialogs: nothing to do. */
object DialogDismissAction {
    val DOWNLOAD_EXISTS: () -> Unit = {}
    val VIDEO_EXISTS: () -> Unit = {}
}
