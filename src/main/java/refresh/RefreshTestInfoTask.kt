/*
 * Posts a new RefreshTestInfo event through AppDispatchers.eventBusPost.
 */
package refresh

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.RefreshTestInfo

internal suspend fun refreshTestInfoTask() {
    val refreshTestInfo = RefreshTestInfo()
    AppDispatchers.eventBusPost(refreshTestInfo)
}
