package app.ui.events

import media.PlayerEvent

/** Receives the player events that app.edge.CallbackDispatcher.dispatch forwards. */
interface PlayerController {
    fun onEvent(event: PlayerEvent)
}
