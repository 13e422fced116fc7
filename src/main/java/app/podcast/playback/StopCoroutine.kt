package app.podcast.playback

import app.events.AppDispatchers
import app.ui.events.PlayerController
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

/**
 * Publishes a snapshot with playing forced to false and the live-stream flag forced to true,
 * whatever the service holds.
 */
suspend fun PodCastService.stopCoroutine(playback: PlayerController) {
    AppDispatchers.publish(
        PlayerInfos(
            getProgressPercent(playback.position().toFloat()),
            false,
            true,
            playback.position().toLong(),
            playback.duration(),
            currentTitle
        )
    )
}
