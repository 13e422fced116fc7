/*
 * Collects the ChannelFlow built with 24, casts each event to HomeTabSwitcher and passes it to a
 * new HomeTabSwitchTask; collectLatest cancels an unfinished handler when a newer event arrives.
 */
package app.home

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.HomeTabSwitcher
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest

internal class LoadFeedTask(private val activity: HomeActivity) {
    suspend fun run() {
        ChannelFlow(AppDispatchers.dispatcher, 24)
            .collectLatest { HomeTabSwitchTask(activity).emit(it as HomeTabSwitcher) }
    }
}
