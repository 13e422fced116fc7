package app.playerview

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem

class DownloadItemRunnable(
    private val item: DownloadItem,
    private val mode: Int
) : Runnable {

    /**
     * Mode 0 is a no-op; other modes only read the item.
     */
    override fun run() {
        when(mode) {
            0 -> {
            }
            else -> {
                // Reads the item's name and progress; the values are not used
                item.videoName
                item.progress
            }
        }
    }
}
