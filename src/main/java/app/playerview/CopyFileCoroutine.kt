package app.playerview

import app.videodownload.ui.QualityOption
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CopyFileCoroutine(
    sourceFile: File,
    activity: NativeVideoPlayerActivity,
    file: QualityOption
) {
    // The whole parent directory of the source file is deleted, not just the file; a file without
    // a parent throws here.
    val base = sourceFile.getParentFile()!!
    val deleted = base.deleteRecursively()
    // The listener must be built on the main thread because it touches UI.
    withContext(Dispatchers.Main) {
        restartDownload(file, activity, null, deleted)
    }
}

/** Back on the main thread once the old copy is gone: the quality is queued again as a forced download. */
private fun restartDownload(
    option: QualityOption,
    activity: NativeVideoPlayerActivity,
    completion: Continuation<Unit>?,
    deleted: Boolean
) {
    activity.startDownload(option, true)
}
