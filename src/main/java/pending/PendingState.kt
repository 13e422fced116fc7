package pending

import android.os.SystemClock

/** Whether pending work was flushed, and when (elapsed realtime); lock serialises flushers. */
object PendingState {
    @JvmField val lock = Any()
    @JvmField val flagLock = Any()
    @JvmField var flushed = false
    @JvmField var flushedAt = 0L

    @JvmStatic
    fun elapsedTime(): Long = SystemClock.elapsedRealtime()
}
