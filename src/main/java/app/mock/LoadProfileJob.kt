/*
 * Collects indexed flow 3 on the io dispatcher with collectLatest, so a new emission cancels the
 * RefreshLearnHandler call still running.
 */
package app.mock

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

class LoadProfileJob(private val fragment: VideoLessonFragment) {
    suspend fun run() {
        IndexedFlow(AppDispatchers.io, 3).collectLatest(RefreshLearnHandler(fragment, null))
    }
}
