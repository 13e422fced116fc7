/*
 * Collects SwitchToIglSectionTabs events from the filtered event flow and hands each to
 * SwitchTabsCoroutine with collectLatest, so a newer request cancels an unfinished one.
 */
package app.quavenor.steps

import app.callbacks.FilteredEventFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.SwitchToIglSectionTabs
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import kotlinx.coroutines.flow.collectLatest

class TabSwitchCollector(
    private val activity: QuaveNorActivity
) {

    suspend fun run() {
        FilteredEventFlow<SwitchToIglSectionTabs>(AppDispatchers.events, 9)
            .collectLatest(SwitchTabsCoroutine(activity)::emit)
    }
}
