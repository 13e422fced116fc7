/*
 * Collects indexed flow 11 on the io dispatcher with collectLatest, so a new emission cancels the
 * RefreshTestInfoOtherHandler call still running.
 */
package app.mock

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

class LoadSettingsJob(private val fragment: MockTestFragment2) {
    suspend fun run() {
        IndexedFlow(AppDispatchers.io, 11).collectLatest(RefreshTestInfoOtherHandler(fragment, null) as suspend (Any?) -> Unit)
    }
}
