/*
 * Starts file work for a chosen quality on the activity's lifecycle scope, on the IO dispatcher so
 * disk work stays off the main thread. Mode 0 runs CopyFileCoroutine, which deletes the download's
 * parent folder and then requests a forced download again on the main thread. Every other mode
 * runs DirectoryCheckCoroutine.
 */
package app.playerview

import androidx.lifecycle.lifecycleScope
import app.videodownload.ui.QualityOption
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchDispatchAction(
    private val activity: NativeVideoPlayerActivity,
    private val downloadFile: File,
    private val option: QualityOption,
    private val mode: Int
): () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    CopyFileCoroutine(downloadFile, activity, option)
                }
            }

            else -> {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    DirectoryCheckCoroutine(downloadFile, activity, option)
                }
            }
        }
    }
}
