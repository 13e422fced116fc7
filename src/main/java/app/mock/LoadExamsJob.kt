/*
 * Collects indexed flow 9 on the io dispatcher with collectLatest, so a new emission cancels the
 * OtherTestHandler call still running.
 */
package app.mock

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

class LoadExamsJob(private val fragment: MockTestFragment2) {
    suspend fun run() {
        IndexedFlow(AppDispatchers.io, 9).collectLatest(OtherTestHandler(fragment, null) as suspend (Any?) -> Unit)
    }
}
