/*
 * Handles the player's quality and download callbacks, with kind deciding how the untyped argument
 * is cast. Kind 0 checks whether the chosen option is already on disk and either asks for
 * confirmation through StartDownloadAction or queues it straight away. Kinds 1 and 2 are the
 * result and error callbacks of the quality fetch. Kind 3 forwards a download item to the UI
 * thread, and any other kind switches the player's playback quality.
 */
package app.galtedor.player

import android.widget.Toast
import com.amazonaws.ivs.player.Quality
import androidx.lifecycle.lifecycleScope
import helpers.folderName
import helpers.showConfirmDialog
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.playerview.DownloadItemRunnable
import app.videodownload.ui.QualityOption

class QualityCallback(private val activity: GalteDorPlayerActivity, private val kind: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val option = p1 as QualityOption?
                if (option != null) {
                    try {
                        // The local path is built from folderName of this filename.
                        val rawFile = option.filename
                        // The playlist file is
                        // video_ob_downloads/<folderName(filename)>/local_playlists.m3u8 under the
                        // app's external files directory; despite its name, folder holds that
                        // file, not a directory.
                        val folder = File(
                            File(
                                activity.getExternalFilesDir(null),
                                "video_ob_downloads"
                            ), folderName(rawFile) + "/local_playlists.m3u8"
                        )
                        // An existing playlist means a finished download, so the user is asked
                        // before StartDownloadAction kind 0 prepares the folder and queues the
                        // option again.
                        if (folder.exists()) {
                            showConfirmDialog(
                                activity,
                                "Download Already Exists",
                                "This file has already been downloaded. Do you want to overwrite the existing file?",
                                "Download",
                                StartDownloadAction(activity, folder, option, 0),
                                EmptyAction.EMPTY_FIRST
                            )
                            return
                        } else {
                            // This is the same download directory without the playlist file, used
                            // to spot a folder whose playlist is missing.
                            val parentDir = File(
                                File(
                                    activity.getExternalFilesDir(null),
                                    "video_ob_downloads"
                                ), folderName(rawFile)
                            )
                            // When the directory exists but has no playlist, a second prompt leads
                            // to StartDownloadAction kind 1; the playlist file is still passed,
                            // and its parent is what gets prepared.
                            if (parentDir.exists()) {
                                showConfirmDialog(
                                    activity,
                                    "Overwrite Video",
                                    "This video is already downloaded. Replace it with the new one?",
                                    "Overwrite",
                                    StartDownloadAction(activity, folder, option, 1),
                                    EmptyAction.EMPTY_SECOND
                                )
                                return
                            } else {
                                // With nothing on disk the option is queued directly with false as
                                // the third argument, while both confirmed paths queue it with
                                // true.
                                activity.lifecycleScope.launch { AddToDownloadQueueCoroutine(activity, option, false) }
                                return
                            }
                        }
                    } catch (ignored: Exception) {
                        // Any exception while checking the files ends the callback silently, with
                        // no dialog and no download.
                        return
                    }
                }
                return
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val options = p1 as List<QualityOption?>
                // Null entries are dropped before the controller gets the list, and the update
                // runs on the main dispatcher whatever thread called back.
                CoroutineScope(Dispatchers.Main).launch { activity.downloadController?.setItems(options.filterNotNull()) }
                return
            }
            2 -> {
                Toast.makeText(
                    activity.getApplicationContext(),
                    "Error fetching quality options: " + (p1 as Throwable).message,
                    Toast.LENGTH_LONG
                ).show()
                // On a fetch error the loading state is stopped after the toast, matching the
                // catch path in fetchQualities.
                activity.downloadController?.stopLoading()
            }
            3 -> {
                val item = p1 as DownloadItem
                // The runnable is posted with kind 1 and runs on the UI thread.
                activity.runOnUiThread(
                    DownloadItemRunnable(
                        item,
                        1
                    )
                )
            }
            else -> {
                val qualityOption = p1 as Quality?
                if (qualityOption != null) {
                    // Auto mode is turned off before setQuality so the player keeps the chosen
                    // quality.
                    activity.player.setAutoQualityMode(false)
                    activity.player.setQuality(qualityOption)
                } else {
                    activity.player.setAutoQualityMode(true)
                }
            }
        }
    }
}
