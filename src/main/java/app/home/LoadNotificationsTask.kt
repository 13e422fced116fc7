package app.home

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class LoadNotificationsTask(private val activity: HomeActivity) {
    /**
     * Suspends while collecting channel 22; a newer value cancels any NightModeChecker emit that
     * has not yet finished.
     */
    suspend fun run() {
        ChannelFlow(AppDispatchers.dispatcher, 22)
            .collectLatest { event ->
                // The handler is a compiled suspend lambda; it is run with this coroutine's continuation.
                suspendCoroutineUninterceptedOrReturn<Any?> { cont -> NightModeChecker(activity, null).invoke(event, cont) }
            }
    }
}
