/*
 * Logs a video download through the repository; collecting with NoOpResourceCollector drives the
 * request.
 */
package app.playerview

import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

suspend fun DownloadLogCoroutine(vm: PlayerViewModel, videoId: String) {
    vm.dataRepository.logVideoDownload(videoId)
        .collect(NoOpResourceCollector.INSTANCE)
}
