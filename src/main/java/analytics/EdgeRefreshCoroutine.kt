/*
 * Each call to run publishes one new EdgeRefresh event through AppDispatchers.
 */
package analytics

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.EdgeRefresh

class EdgeRefreshCoroutine {

    suspend fun run() {
        AppDispatchers.publish(
            EdgeRefresh()
        )
    }
}
