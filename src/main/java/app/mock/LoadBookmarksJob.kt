/*
 * Collects indexed flow 12 on the io dispatcher with collectLatest, so a new emission cancels the
 * RefreshMockHandler call still running.
 */
package app.mock

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

class LoadBookmarksJob(private val fragment: MockTestFragment2) {
    suspend fun run() {
        IndexedFlow(AppDispatchers.io, 12).collectLatest(RefreshMockHandler(fragment, null) as suspend (Any?) -> Unit)
    }
}
