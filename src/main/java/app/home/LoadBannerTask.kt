package app.home

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest

internal class LoadBannerTask(private val activity: HomeActivity) {
    /**
     * Suspends while collecting channel 21; a newer value cancels the previous TestDataClearer
     * emit still in progress.
     */
    suspend fun run() {
        ChannelFlow(AppDispatchers.dispatcher, 21)
            .collectLatest { TestDataClearer(activity).emit(it) }
    }
}
