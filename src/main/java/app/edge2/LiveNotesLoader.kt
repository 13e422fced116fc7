package app.edge2

import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The notes fragment's lessons, started off the main thread by the shared observer: the tabs are
 * built on the main thread from the lesson model. [continuation] is the outlined coroutine's slot
 * and is not read.
 */
class LiveNotesLoader(
    private val model: VideoLessonModel,
    private val fragment: EdgeNotesFragment,
    private val continuation: Continuation<*>?
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            if (fragment.isAdded) fragment.onNotesLoaded(model)
        }
    }
}
