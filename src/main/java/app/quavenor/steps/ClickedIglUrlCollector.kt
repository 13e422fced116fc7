/*
 * Collects bus updates from the filtered event flow with collectLatest and passes each one to
 * OpenClickedIglUrlCoroutine; a newer update cancels a handler that is still running.
 */
package app.quavenor.steps

import app.callbacks.FilteredEventFlow
import app.events.AppDispatchers
import events.BusUpdate
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import kotlinx.coroutines.flow.collectLatest

class ClickedIglUrlCollector(
    private val activity: QuaveNorActivity
) {

    suspend fun run() {
        FilteredEventFlow<BusUpdate>(AppDispatchers.events, 11)
            .collectLatest(OpenClickedIglUrlCoroutine(activity)::emit)
    }
}
