/*
 * Publishes a new AuthExpiredEvent through AppDispatchers on every call.
 */
package app.core

import app.events.AppDispatchers
import app.events.AuthExpiredEvent

suspend fun analyticsSyncCoroutine() {
    AppDispatchers.publish(AuthExpiredEvent())
}
