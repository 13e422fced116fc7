package app.pdf

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

class BackgroundWorkCoroutine(val activity: EbookDownloadsFragment) {

    suspend operator fun invoke() {
        // Handles the latest event from the app event flow
        IndexedFlow(AppDispatchers.events, 25).collectLatest { event ->
            FrameTask(activity)(event)
        }
    }
}
