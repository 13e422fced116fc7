/*
 * Collects indexed flow 2 on the io dispatcher with collectLatest, so a new emission cancels the
 * SessionOutHandler call still running.
 */
package app.mock

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

class LoadResultsJob(private val fragment: VideoLessonFragment) {
    suspend fun run() {
        IndexedFlow(AppDispatchers.io, 2).collectLatest(SessionOutHandler(fragment, null))
    }
}
