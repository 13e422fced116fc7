/*
 * Publishes a PlayerInfos snapshot like playerState does, except that the playing flag is always
 * false. The progress percent, position and duration come from the player, and the live-stream
 * flag and title come from the service.
 */
package app.podcast.playback

import app.events.AppDispatchers
import androidx.media3.common.Player
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

suspend fun PodCastService.sendPlayerInfo(playback: Player) {
    AppDispatchers.publish(
        PlayerInfos(
            getProgressPercent(playback.currentPosition.toFloat()),
            false,
            isLiveStream,
            playback.currentPosition.toLong(),
            playback.duration,
            currentTitle
        )
    )
}
