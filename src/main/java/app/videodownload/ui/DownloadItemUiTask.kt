/*
 * Applies one download item's change to the list activity's adapter, as a Runnable posted to the
 * UI thread. ON_PROGRESS and any unrecognised kind update the item's row, while ON_DELETED removes
 * it.
 */
package app.videodownload.ui

import app.binding.FabRecyclerProgressBinding
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity

internal class DownloadItemUiTask(
    private val activity: VideoDownloadListActivity,
    private val item: DownloadItem,
    private val kind: Int,
) : Runnable {

    override
    fun run() {
        when (kind) {
            ON_PROGRESS -> {
                item.videoName
                item.progress
                activity.adapter?.updateItem(item)

                // A gone recycler view means the empty state is showing, so
                // updateEmptyState(false) is called once a row has been updated.
                if ((activity.binding as FabRecyclerProgressBinding).recyclerView.visibility == android.view.View.GONE) {
                    activity.updateEmptyState(false)
                }
            }
            ON_DELETED -> {
                item.videoName
                item.progress
                activity.adapter?.removeItem(item)
            }

            else -> {
                item.videoName
                item.progress
                // Behaves exactly like ON_PROGRESS.
                activity.adapter?.updateItem(item)

                if ((activity.binding as FabRecyclerProgressBinding).recyclerView.visibility == android.view.View.GONE) {
                    activity.updateEmptyState(false)
                }
            }
        }

    }

    companion object {
        const val ON_PROGRESS = 0
        const val ON_DELETED = 1
    }
}
