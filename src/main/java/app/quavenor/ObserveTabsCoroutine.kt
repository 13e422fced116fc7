package app.quavenor

import app.callbacks.FilteredEventFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the shared event flow and hands each event to [fragment].
 */
class ObserveTabsCoroutine(val fragment: EdgeMockNotesFragment) {
    /**
     * collectLatest cancels handling of an earlier event when a newer one arrives.
     */
    suspend fun invoke() {
        val tabResult = FilteredEventFlow<Any?>(AppDispatchers.events, 12)
        tabResult.collectLatest(CallbackHolder(fragment, null))
    }
}
