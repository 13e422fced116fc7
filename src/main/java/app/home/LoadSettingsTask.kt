package app.home

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class LoadSettingsTask(private val activity: HomeActivity) {
    /**
     * Suspends while collecting channel 25; a newer value cancels any HomeRefreshHandler emit
     * still running.
     */
    suspend fun run() {
        ChannelFlow(AppDispatchers.dispatcher, 25)
            .collectLatest { event ->
                // The handler is a compiled suspend lambda; it is run with this coroutine's continuation.
                suspendCoroutineUninterceptedOrReturn<Any?> { cont -> HomeRefreshHandler(activity, null).invoke(event, cont) }
            }
    }
}
