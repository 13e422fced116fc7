/*
 * Creates one OrientationChecker and posts it as an event through AppDispatchers on each call.
 */
package app.playerview

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.OrientationChecker

suspend fun orientationCheckCoroutine() {
    val events = AppDispatchers.eventFlow
    val checker = OrientationChecker()
    AppDispatchers.postEvent(checker)
}
