/*
 * Creates a RefreshTestInfo event and posts it via AppDispatchers.eventBusPost.
 */
package refresh

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.RefreshTestInfo

internal suspend fun refreshTestInfoWorker() {
    val refreshTestInfo = RefreshTestInfo()
    AppDispatchers.eventBusPost(refreshTestInfo)
}
