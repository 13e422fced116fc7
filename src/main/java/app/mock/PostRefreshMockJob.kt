/*
 * Emits a new RefreshMock event through AppDispatchers every time run is called.
 */
package app.mock

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.RefreshMock

class PostRefreshMockJob(private val arity: Int) {
    suspend fun run() {
        AppDispatchers.emit(RefreshMock())
    }
}
