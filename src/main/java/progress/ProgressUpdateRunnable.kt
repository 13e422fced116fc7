package progress

import app.podcast.playback.playerState
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kind 1, the podcast service's progress tick: publishes a snapshot of the player (position,
 * duration, playing state) and posts itself again a second later on the service's stop handler,
 * which removes it when playback ends.
 */
class ProgressUpdateRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) return
        val service = target as PodCastService
        val player = service.player ?: return
        CoroutineScope(Dispatchers.Main).launch { service.playerState(player) }
        service.stopHandler?.postDelayed(this, 1000L)
    }
}
