package timeout

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * A node of the watchdog's timeout queue: nodes are linked by next in ascending timeoutAt order
 * after the head sentinel; state 2 marks a node that timed out.
 */
open class TimeoutNode {
    @JvmField var next: TimeoutNode? = null
    @JvmField var timeoutAt = 0L
    @JvmField var state = 0
    @JvmField var deadlineNanos = 0L

    fun deadlineNanoTime(): Long = deadlineNanos

    /** Called on the watchdog thread once this node's time has passed. */
    open fun timedOut() {
    }

    companion object {
        @JvmField val lock = ReentrantLock()
        @JvmField val condition = lock.newCondition()
        @JvmField var head: TimeoutNode? = null
        @JvmField val idleTimeoutMillis = TimeUnit.SECONDS.toMillis(60)
        @JvmField val idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)
    }
}
