package session

/** Session state helpers. */
object SessionUtils {
    /** Stores the resumption result on the session. */
    @JvmStatic
    fun applyState(session: PlaybackSession, result: TaskResult) {
        session.resumeItems = result
    }
}
