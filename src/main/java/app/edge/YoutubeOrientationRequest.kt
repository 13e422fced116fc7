/*
 * A coroutine body, launched by the back handling in EdgeLiveSessionsResultHandler, that publishes
 * one new YoutubeOrientation event on AppDispatchers.
 */
package app.edge

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.YoutubeOrientation
import kotlinx.coroutines.CoroutineScope

class YoutubeOrientationRequest : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val orientation = YoutubeOrientation()
        AppDispatchers.publish(orientation)
    }
}
