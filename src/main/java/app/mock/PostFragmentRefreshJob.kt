/*
 * Emits a new RefreshFragment event through AppDispatchers every time run is called.
 */
package app.mock

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.RefreshFragment

class PostFragmentRefreshJob(private val arity: Int) {
    suspend fun run() {
        AppDispatchers.emit(RefreshFragment())
    }
}
