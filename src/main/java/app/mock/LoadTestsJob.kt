/*
 * Collects indexed flow 10 on the io dispatcher with collectLatest, so a new emission cancels the
 * ClearSessionHandler call still running.
 */
package app.mock

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

class LoadTestsJob(private val fragment: MockTestFragment2) {
    suspend fun run() {
        IndexedFlow(AppDispatchers.io, 10).collectLatest(ClearSessionHandler(fragment, null) as suspend (Any?) -> Unit)
    }
}
