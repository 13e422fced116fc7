package app.videodownload.ui

import collectors.ModelAction
import events.EventBus
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity

internal suspend fun VideoDownloadListActivity.observeDownloadState() {
    // Suspends for as long as the state flow keeps emitting.
    EventBus.stateSink.collect(ModelAction(this, 5))
}
