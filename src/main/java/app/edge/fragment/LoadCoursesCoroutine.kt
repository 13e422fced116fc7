package app.edge.fragment

import app.events.AppDispatchers as EventBus
import app.flows.EventFlow
import kotlinx.coroutines.flow.collectLatest

class LoadCoursesCoroutine(private val viewModel: LessonNotesFragment) {
    suspend fun run() {
        // collectLatest cancels a refresh that is still running when a newer event arrives.
        EventFlow(EventBus.events, 6).collectLatest {
            RefreshFragmentLambda(viewModel).run(it)
        }
    }
}
