/*
 * Hands the downloads live data to AnalyticsLogger.postState, then collects the repository flow
 * for the given items and posts each emission to that live data.
 */
package app.videodownload.ui

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadViewModel

internal suspend fun VideoDownloadViewModel.loadDownloadItems(downloadItems: List<DownloadItem>) {
    AnalyticsLogger.postState(null, 1, null, downloadsLiveData)
    localRepositorySource.loadDownloadVideoItems(downloadItems.toMutableList()).collect { downloadsLiveData.postValue(it) }
}
