package app.home

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class LoadBannerTask(private val activity: HomeActivity) {
    /**
     * Suspends while collecting channel 21; a newer value cancels the previous TestDataClearer
     * emit still in progress.
     */
    suspend fun run() {
        ChannelFlow(AppDispatchers.dispatcher, 21)
            .collectLatest { event ->
                // The handler is a compiled suspend lambda; it is run with this coroutine's continuation.
                suspendCoroutineUninterceptedOrReturn<Any?> { cont -> TestDataClearer(activity, null).invoke(event, cont) }
            }
    }
}
