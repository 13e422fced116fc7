package app.videodownload.ui

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import events.EventBus
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity

internal suspend fun VideoDownloadListActivity.observeDownloadState() {
    // Suspends for as long as the state flow keeps emitting.
    EventBus.stateSink.collect { value ->
        // A removed item leaves the list; any other state change redraws its row.
        val item = value as? DownloadItem ?: return@collect
        val kind = if (item.status == DownloadStatus.REMOVED) DownloadEventHandler.UI_DELETE else DownloadEventHandler.UI_PROGRESS
        DownloadEventHandler(this, kind).invoke(item)
    }
}
