package app.podcast.playback

import app.events.AppDispatchers
import app.ui.events.PlayerController
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

/**
 * Publishes a snapshot using the service's own playing and live-stream flags, so listeners mirror
 * current state.
 */
suspend fun PodCastService.playerState(playback: PlayerController) {
    AppDispatchers.publish(
        PlayerInfos(
            getProgressPercent(playback.position().toFloat()),
            isPlaying,
            isLiveStream,
            playback.position().toLong(),
            playback.duration(),
            currentTitle
        )
    )
}
