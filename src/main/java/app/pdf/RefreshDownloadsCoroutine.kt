/*
 * Posts a new RefreshDownloadsItem to AppDispatchers each time invoke is called.
 */
package app.pdf

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.RefreshDownloadsItem

class RefreshDownloadsCoroutine {
    suspend fun invoke() {
        AppDispatchers.publish(RefreshDownloadsItem())
    }
}
