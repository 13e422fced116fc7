package app.podcast.playback

import app.events.AppDispatchers
import app.ui.events.PlayerController
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

/**
 * Publishes a snapshot with the playing flag forced to false; live-stream state comes from the
 * service, position and duration from playback.
 */
suspend fun PodCastService.sendPlayerInfo(playback: PlayerController) {
    AppDispatchers.publish(
        PlayerInfos(
            getProgressPercent(playback.position().toFloat()),
            false,
            isLiveStream,
            playback.position().toLong(),
            playback.duration(),
            currentTitle
        )
    )
}
