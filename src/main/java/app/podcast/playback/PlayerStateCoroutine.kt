/*
 * Publishes a PlayerInfos snapshot built from the player's current position (also converted to a
 * progress percent), its duration, and the service's isPlaying, isLiveStream and currentTitle.
 */
package app.podcast.playback

import app.events.AppDispatchers
import androidx.media3.common.Player
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

suspend fun PodCastService.playerState(playback: Player) {
    AppDispatchers.publish(
        PlayerInfos(
            getProgressPercent(playback.currentPosition.toFloat()),
            isPlaying,
            isLiveStream,
            playback.currentPosition.toLong(),
            playback.duration,
            currentTitle
        )
    )
}
