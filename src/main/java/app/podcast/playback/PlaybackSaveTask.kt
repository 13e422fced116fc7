package app.podcast.playback

import androidx.media3.exoplayer.ExoPlayer
import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Run when a podcast session ends: publishes the final snapshot (not playing, over) with the
 * player's last position, so the screens showing the podcast keep where it stopped. The player is
 * read on the main thread, the one it was built on (its launcher runs this on a worker).
 */
class PlaybackSaveTask(private val service: PodCastService, private val player: ExoPlayer) {
    suspend fun run() = withContext(Dispatchers.Main) {
        val position = player.currentPosition
        AppDispatchers.publish(
            PlayerInfos(service.getProgressPercent(position.toFloat()), false, true, position, player.duration, service.currentTitle)
        )
    }
}
