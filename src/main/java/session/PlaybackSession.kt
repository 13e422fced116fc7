package session

/**
 * Playback state of a media session while a resumption request is pending: the items to resume
 * with, once known, and whether the request is still open.
 */
class PlaybackSession {
    @JvmField
    var resumeItems: TaskResult? = null

    @JvmField
    var pending: Boolean = true
}
