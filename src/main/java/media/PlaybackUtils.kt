package media

import session.PlaybackSession

/** Playback helpers for media sessions. */
object PlaybackUtils {
    /** Closes the pending resumption request of [session]. */
    @JvmStatic
    fun finish(session: PlaybackSession) {
        session.pending = false
    }
}
