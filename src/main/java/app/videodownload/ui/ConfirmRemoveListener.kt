package app.videodownload.ui

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import kotlinx.coroutines.launch

/** "Remove" in the remove-video dialog (kind 0): the downloaded item and its files go. */
class ConfirmRemoveListener(
    private val activity: VideoDownloadListActivity,
    private val kind: Int,
    private val item: DownloadItem
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        when (kind) {
            0 -> activity.lifecycleScope.launch { activity.removeDownloadItem(item) }
        }
    }
}
