package app.chat2

import kotlinx.coroutines.CoroutineScope

/** A step of the community chat that runs inside a coroutine scope. */
interface SuspendingJob {
    suspend fun CoroutineScope.invoke()
}
