package app.tasks

import androidx.media3.common.Player

/** Runs player requests. */
object PlayerActions {
    @JvmStatic
    fun perform(player: Player, request: PlayerRequest) {
        request.applyTo(player)
    }
}
