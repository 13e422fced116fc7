/*
 * Publishes a PlayerInfos snapshot with the playing flag fixed to false and the third argument
 * fixed to true instead of isLiveStream. Progress, position, duration and title are filled as in
 * the other snapshots.
 */
package app.podcast.playback

import app.events.AppDispatchers
import androidx.media3.common.Player
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

suspend fun PodCastService.stopCoroutine(playback: Player) {
    AppDispatchers.publish(
        PlayerInfos(
            getProgressPercent(playback.currentPosition.toFloat()),
            false,
            true,
            playback.currentPosition.toLong(),
            playback.duration,
            currentTitle
        )
    )
}
