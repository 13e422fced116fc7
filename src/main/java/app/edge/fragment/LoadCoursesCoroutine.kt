/*
 * Collects the events flow filtered by 6 and passes each event to RefreshFragmentLambda;
 * collectLatest cancels a handler still running when a newer event arrives.
 */
package app.edge.fragment

import app.events.AppDispatchers
import app.callbacks.FilteredEventFlow
import kotlinx.coroutines.flow.collectLatest

class LoadCoursesCoroutine(private val viewModel: LessonNotesFragment) {
    suspend fun run() {
        FilteredEventFlow<Any?>(AppDispatchers.events, 6).collectLatest {
            (RefreshFragmentLambda(viewModel, null) as suspend (Any?) -> Unit)(it)
        }
    }
}
