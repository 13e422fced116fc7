/*
 * Posts the object that the shared reference holds when run executes to AppDispatchers.
 */
package app.offers

import app.events.AppDispatchers as EventBus
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class SendElementJob(private val source: Ref.ObjectRef<Any>) {
    suspend fun CoroutineScope.run() {
        EventBus.post(source.element)
    }
}
