package app.tasks

import androidx.media3.common.Player
import androidx.media3.session.MediaSession

/** Applies a list from a controller's request to the player. */
interface PlayerListCallback {
    fun deliver(controller: Player, request: MediaSession.ControllerInfo, arg: List<*>)
}
