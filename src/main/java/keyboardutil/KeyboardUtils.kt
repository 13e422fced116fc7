package keyboardutil

import app.videodownload.ui.DownloadListHost
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity

object KeyboardUtils {
    /** A saved-videos row menu action: the list screen acts on the item by its (new) status. */
    @JvmStatic
    fun updateDownload(host: DownloadListHost, item: DownloadItem) {
        (host as VideoDownloadListActivity).onDownloadItemClicked(item, false)
    }
}
