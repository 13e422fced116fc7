/*
 * Sends one new DispatchEvent through AppDispatchers on each call.
 */
package testsection.coroutines

import app.events.AppDispatchers
import app.events.DispatchEvent

suspend fun prefetch() {
    val d = AppDispatchers.events
    AppDispatchers.dispatch(DispatchEvent())
}
