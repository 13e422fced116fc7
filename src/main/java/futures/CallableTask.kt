package futures

import threading.PendingResult

/** A callable's pending result; [setFailure] completes it with an exception. */
class CallableTask(@JvmField val future: PendingResult) {
    /** Failures are stored wrapped, so they differ from values. */
    class Failure(@JvmField val exception: Throwable)

    fun setFailure(exception: Throwable) {
        if (FutureUtils.atomicHelper.compareAndSet(future, null, Failure(exception))) {
            FutureUtils.postComplete(future)
        }
    }
}
