/*
 * Publishes a new OrientationChecker event through AppDispatchers and does nothing else.
 */
package app.playerview

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.OrientationChecker

suspend fun orientationCheck() {
    AppDispatchers.publish(OrientationChecker()) }
