package app.home

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest

internal class LoadNotificationsTask(private val activity: HomeActivity) {
    /**
     * Suspends while collecting channel 22; a newer value cancels any NightModeChecker emit that
     * has not yet finished.
     */
    suspend fun run() {
        ChannelFlow(AppDispatchers.dispatcher, 22)
            .collectLatest { NightModeChecker(activity).emit(it) }
    }
}
