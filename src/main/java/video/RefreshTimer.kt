package video

/**
 * Stand-in for media3's frame release helper internals: the display's frame period and the
 * release deadline within it, in nanoseconds (app.edge.CallbackDispatcher.updateRefreshRate).
 */
class RefreshTimer {
    var intervalNanos: Long = 0L
    var deadlineNanos: Long = 0L
}
