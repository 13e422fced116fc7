package futures

import threading.PendingResult
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** Helpers that set a [PendingResult] once and run its listeners. */
object FutureUtils {
    /** Stored for a null result, so that it differs from "not set". */
    @JvmField
    val NULL_RESULT = Any()

    @JvmField
    val atomicHelper: AtomicReferenceFieldUpdater<PendingResult, Any?> =
        AtomicReferenceFieldUpdater.newUpdater(PendingResult::class.java, Any::class.java, "value")

    /** Runs and removes the result's listeners. */
    @JvmStatic
    fun postComplete(result: PendingResult) {
        val listeners = ArrayList(result.listeners)
        result.listeners.removeAll(listeners.toSet())
        for (listener in listeners) {
            listener.run()
        }
    }
}
