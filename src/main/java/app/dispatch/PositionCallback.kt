package app.dispatch

/** Told a position once the posted UI action (UiActionRunnable kind 4) runs. */
interface PositionCallback {
    fun onEvent(position: Int)
}
