package app.home

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class LoadMenuTask(private val activity: HomeActivity) {
    /**
     * Suspends while collecting channel 20; a newer value cancels the previous WalletRefresher
     * emit still in progress.
     */
    suspend fun run() {
        ChannelFlow(AppDispatchers.dispatcher, 20)
            .collectLatest { event ->
                // The handler is a compiled suspend lambda; it is run with this coroutine's continuation.
                suspendCoroutineUninterceptedOrReturn<Any?> { cont -> WalletRefresher(activity, null).invoke(event, cont) }
            }
    }
}
