/*
 * Emits a new ClearSession event through AppDispatchers every time run is called.
 */
package app.mock

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.ClearSession

class ClearSessionJob(private val arity: Int) {
    suspend fun run() {
        AppDispatchers.emit(ClearSession())
    }
}
