package app.quavenor

import kotlin.coroutines.Continuation

/**
 * Handles each event that ObserveTabsCoroutine collects (test info to refresh): the fragment
 * reloads its list from the network.
 */
class CallbackHolder(
    private val fragment: EdgeMockNotesFragment,
    private val completion: Continuation<Unit>?
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        fragment.loadMockData(true)
    }
}
