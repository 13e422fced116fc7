/*
 * Collects the ChannelFlow built with 23, casting each event to SwitchTabs for a new
 * SwitchTabsTask; collectLatest cancels an unfinished handler when a newer event arrives.
 */
package app.home

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.SwitchTabs
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest

internal class LoadTabSwitchTask(private val activity: HomeActivity) {
    suspend fun run() {
        ChannelFlow(AppDispatchers.dispatcher, 23)
            .collectLatest { SwitchTabsTask(activity).emit(it as SwitchTabs) }
    }
}
