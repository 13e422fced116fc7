package app.ui.listener

/**
 * A view host that tells single taps from double taps (ViewTouchListener kind 1): the listener
 * keeps the time of the last tap and whether the next one counts as a double tap, and hands every
 * tap to [processTap].
 */
interface TapTracker {
    var lastTapTime: Long
    var isDoubleTap: Boolean

    fun processTap()
}
