package repository

import events.EventBus
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem

/**
 * A download's progress for the saved-videos list: the segment index is already on disk
 * (segment.txt), so saving hands the item to the list's state flow.
 */
object DownloadRepository {
    @JvmStatic
    fun saveProgress(item: DownloadItem) {
        EventBus.stateSink.tryEmit(item)
    }
}
