package app.home

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest

internal class LoadHomeDataTask(private val activity: HomeActivity) {
    /**
     * Suspends for as long as channel 19 is collected; collectLatest cancels a running emit when a
     * newer value arrives.
     */
    suspend fun run() {
        ChannelFlow(AppDispatchers.dispatcher, 19)
            .collectLatest { ShareInvoker(activity).emit(it) }
    }
}
