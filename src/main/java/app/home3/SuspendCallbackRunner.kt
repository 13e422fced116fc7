/*
 * Suspends until a deferred value is ready, then hands it to the callback.
 */
package app.home3

import kotlinx.coroutines.Deferred

class SuspendCallbackRunner(private val callback: (Any?) -> Unit, private val source: Deferred<Any?>) {
    suspend fun run() {
        val value = source.await()
        callback.invoke(value)
    }
}
