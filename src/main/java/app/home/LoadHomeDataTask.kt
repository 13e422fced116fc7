package app.home

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class LoadHomeDataTask(private val activity: HomeActivity) {
    /**
     * Suspends for as long as channel 19 is collected; collectLatest cancels a running emit when a
     * newer value arrives.
     */
    suspend fun run() {
        ChannelFlow(AppDispatchers.dispatcher, 19)
            .collectLatest { event ->
                // The handler is a compiled suspend lambda; it is run with this coroutine's continuation.
                suspendCoroutineUninterceptedOrReturn<Any?> { cont -> ShareInvoker(activity, null).invoke(event, cont) }
            }
    }
}
