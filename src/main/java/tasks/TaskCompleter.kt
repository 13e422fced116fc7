package tasks

import com.google.android.gms.tasks.TaskCompletionSource

/** Completes the task of a remote call once the call has been sent. */
class TaskCompleter {
    @JvmField
    val source = TaskCompletionSource<Any?>()

    fun complete(result: Any?) {
        source.trySetResult(result)
    }
}
