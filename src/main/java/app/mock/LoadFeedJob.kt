/*
 * Collects indexed flow 13 on the io dispatcher with collectLatest, so a new emission cancels the
 * SessionOutCloseHandler call still running.
 */
package app.mock

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

class LoadFeedJob(private val fragment: MockTestFragment2) {
    suspend fun run() {
        IndexedFlow(AppDispatchers.io, 13).collectLatest(SessionOutCloseHandler(fragment, null) as suspend (Any?) -> Unit)
    }
}
