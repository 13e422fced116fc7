/*
 * Handles the choices in a download row's popup menu. The constructor used picks the mode: mode 1
 * for the cancel, delete and downloaded menu, and mode 0 for the queued menu. Each handled action
 * sends the item to KeyboardUtils.updateDownload and dismisses the popup. Deleting also removes
 * the row from the adapter's shared list. Unhandled menu IDs return false.
 */
package app.download.ui

import keyboardutil.KeyboardUtils
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.decoration.DownloadViewHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity

class PopupMenuClickListener private constructor(
    private val mode: Int,
    private val adapter: DownloadListAdapter,
    private val item: DownloadItem,
    private val popup: android.widget.PopupMenu,
    private val holder: DownloadViewHolder
) : PopupMenu.OnMenuItemClickListener {

    /**
     * Passing the adapter first selects mode 1.
     */
    constructor(adapter: DownloadListAdapter, item: DownloadItem,
                popup: android.widget.PopupMenu, holder: DownloadViewHolder)
        : this(1, adapter, item, popup, holder)

    /**
     * Passing the popup first selects mode 0.
     */
    constructor(popup: android.widget.PopupMenu, item: DownloadItem,
                adapter: DownloadListAdapter, holder: DownloadViewHolder)
        : this(0, adapter, item, popup, holder)

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return when (mode) {
            0 -> {
                when (menuItem.itemId) {
                    R.id.pause_in_queue -> {
                        popup.dismiss()
                        item.toString()
                        KeyboardUtils.updateDownload(adapter.activity, item)
                        // Clearing paused does not notify the adapter, so rows change only when
                        // they are next bound.
                        adapter.paused = false
                        true
                    }
                    R.id.delete_in_queue -> {
                        // The status is set to REMOVED before the update call, so the update
                        // carries the removal.
                        item.status = DownloadStatus.REMOVED
                        KeyboardUtils.updateDownload(adapter.activity, item)
                        // The holder's current adapter position is used because earlier removals
                        // may have shifted rows. With NO_POSITION nothing is removed, but the
                        // empty check still runs.
                        val pos = holder.adapterPosition
                        val list = adapter.items
                        if (pos != RecyclerView.NO_POSITION) {
                            list.removeAt(pos)
                            adapter.notifyItemRemoved(pos)
                        }
                        if (list.size == 0) (adapter.activity as VideoDownloadListActivity).updateEmptyState(true)
                        popup.dismiss()
                        true
                    }
                    else -> false
                }
            }
            else -> {   // mode 1
                when (menuItem.itemId) {
                    R.id.cancel_download -> {
                        // Setting paused makes PAUSED rows show the download icon and "Download in
                        // queue" on their next bind.
                        adapter.paused = true
                        KeyboardUtils.updateDownload(adapter.activity, item)
                        popup.dismiss()
                        true
                    }
                    R.id.delete_download -> {
                        item.status = DownloadStatus.REMOVED
                        KeyboardUtils.updateDownload(adapter.activity, item)
                        val pos = holder.adapterPosition
                        val list = adapter.items
                        if (pos != RecyclerView.NO_POSITION) {
                            list.removeAt(pos)
                            adapter.notifyItemRemoved(pos)
                        }
                        if (list.size == 0) (adapter.activity as VideoDownloadListActivity).updateEmptyState(true)
                        popup.dismiss()
                        true
                    }
                    // This choice only closes the popup.
                    R.id.downloaded -> {
                        popup.dismiss()
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
