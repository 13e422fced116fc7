/*
 * One callback type whose mode picks the job. Mode 0 takes a chosen QualityOption and either
 * starts a download or asks before overwriting what is already on disk. Mode 1 loads fetched
 * options into the picker list, mode 2 reports a fetch error, and any other mode posts a
 * DownloadItem to the UI thread. Results arrive untyped, so each branch casts to the type its mode
 * expects, and the caller must pair each mode with the matching result.
 */
package app.playerview

import android.widget.Toast
import app.videodownload.ui.QualityOption
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import helpers.showConfirmDialog
import helpers.folderName
import java.io.File

class DownloadResultHandler(
    private val activity: NativeVideoPlayerActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when(mode) {
            0 -> {
                val playlistItem = result as QualityOption?
                playlistItem?.let {
                    try {
                        val fileName = it.filename
                        val parentFolder = File(activity.getExternalFilesDir(null), "video_ob_downloads")
                        // newFile is local_playlists.m3u8 inside the folder that folderName
                        // derives from the filename. It is tested first, so a folder that holds
                        // this playlist gets the "Download Already Exists" prompt. The folder-only
                        // case is reached only when the playlist is missing.
                        val newFile = File(parentFolder, folderName(fileName) + "/local_playlists.m3u8")

                        when {
                            newFile.exists() -> {
                                showConfirmDialog(
                                    activity,
                                    "Download Already Exists",
                                    "This file has already been downloaded. Do you want to overwrite the existing file?",
                                    "Overwrite",
                                    OverwriteConfirmAction(activity, newFile, it, 0),
                                    DialogDismissAction.DOWNLOAD_EXISTS
                                )
                            }
                            // The folder exists without the playlist. The confirm action gets mode
                            // 1 instead of 0 and a different dismiss action, but the same newFile.
                            File(File(activity.getExternalFilesDir(null), "video_ob_downloads"), folderName(fileName)).exists() -> {
                                showConfirmDialog(
                                    activity,
                                    "Overwrite Video",
                                    "This video is already downloaded. Replace it with the new one?",
                                    "Overwrite",
                                    OverwriteConfirmAction(activity, newFile, it, 1),
                                    DialogDismissAction.VIDEO_EXISTS
                                )
                            }
                            else -> {
                                // Nothing is on disk for this name, so the download starts at once
                                // with the force flag off and no prompt.
                                activity.startDownload(it, false)
                            }
                        }

                    } catch (e: Exception) {
                        // Any failure while building the paths or showing the dialog ends in a
                        // long toast, and no download is attempted.
                        Toast.makeText(activity.applicationContext, "Error starting download: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                }
            }
            1 -> {
                val playlist = result as List<QualityOption>
                // Launches on Main because the picker's list is UI.
                CoroutineScope(Dispatchers.Main).launch {
                    activity.videoListAdapter?.setItems(playlist)
                }
            }
            2 -> {
                activity.run {
                    // The error text comes from casting result to Throwable, so this mode must
                    // receive the error itself. The loader is hidden afterwards so the picker
                    // leaves its loading state.
                    Toast.makeText(applicationContext, "Error fetching quality options: ${(result as Throwable).message}", Toast.LENGTH_LONG).show()
                    videoListAdapter?.hideLoader()
                }
            }
            else -> {
                // All modes other than 0, 1 and 2 expect a DownloadItem, and a result of another
                // class fails this cast.
                val downloadItem: DownloadItem =
                    result as DownloadItem
                activity.runOnUiThread(DownloadItemRunnable(downloadItem, 0))
            }
        }
    }
}
