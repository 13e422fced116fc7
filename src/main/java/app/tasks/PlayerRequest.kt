package app.tasks

import androidx.media3.common.Player

/** A request that acts on the player. */
fun interface PlayerRequest {
    fun applyTo(player: Player)
}
