/*
 * Handles a dialog button click in one of two ways, chosen by type: with 0 it restarts a download
 * through the adapter; otherwise it passes the target, sheet and dispatcher to
 * SettingsSheet.handleDialogClick.
 */
package app.downloads

import android.content.DialogInterface
import app.edge.CallbackDispatcher
import app.settings.SettingsSheet

// type 0 => restart download confirmed, other => settings sheet dialog click
class DownloadConfirmListener(
    private val target: Any,
    private val first: Any,
    private val second: Any,
    private val type: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val adapter = target as MixedListAdapter
                val fileName = first as String
                val url = second as String
                // The dialog closes before the download starts, so it is gone even when
                // startDownload only shows a toast.
                dialog.dismiss()
                adapter.startDownload(fileName, url)
            }
            else -> {
                val dispatcher = second as CallbackDispatcher
                SettingsSheet.handleDialogClick(target, first as SettingsSheet, dispatcher)
            }
        }
    }

}
