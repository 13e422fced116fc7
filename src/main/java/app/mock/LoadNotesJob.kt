/*
 * Collects indexed flow 4 on the io dispatcher with collectLatest, so a new emission cancels the
 * RefreshDownloadsHandler call still running.
 */
package app.mock

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

class LoadNotesJob(private val fragment: VideoLessonFragment) {
    suspend fun run() {
        IndexedFlow(AppDispatchers.io, 4).collectLatest(RefreshDownloadsHandler(fragment, null))
    }
}
