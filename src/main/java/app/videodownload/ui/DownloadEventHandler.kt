/*
 * Turns a download event into UI work for the list activity, using the kind fixed at construction
 * to decide how to cast the single argument. Progress and delete events post a DownloadItemUiTask
 * to the UI thread, and are skipped once the activity is finishing or destroyed. Mute events set
 * the adapter's paused-in-queue flag and redraw every row. Being a function type, it can be passed
 * wherever a one-argument callback is expected.
 */
package app.videodownload.ui

import android.widget.Toast
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity

internal class DownloadEventHandler(
    private val activity: VideoDownloadListActivity,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            UI_PROGRESS -> {
                val item = p1 as DownloadItem
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.runOnUiThread(DownloadItemUiTask(activity, item, DownloadItemUiTask.ON_PROGRESS))
                }
            }
            MUTE -> {
                val mute = p1 as Boolean
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Paused-in-queue rows show the paused icon and text while the queue is held.
                    activity.runOnUiThread {
                        activity.adapter?.let { it.pausedInQueue = mute; it.notifyDataSetChanged() }
                    }
                }
            }
            UI_DELETE -> {
                val item = p1 as DownloadItem
                activity.isFinishing
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.runOnUiThread(DownloadItemUiTask(activity, item, DownloadItemUiTask.ON_DELETED))
                }
            }
            else -> {
                // Every kind other than the three above, ERROR_QUALITY included, expects a
                // Throwable and shows its message as a long toast.
                val error = p1 as Throwable
                Toast.makeText(activity.applicationContext, "Error fetching quality options: ${error.message}", Toast.LENGTH_LONG).show()
            }
        }
        return Unit
    }

    companion object {
        const val UI_PROGRESS = 0
        const val MUTE = 1
        const val UI_DELETE = 2
        const val ERROR_QUALITY = 3
    }
}
