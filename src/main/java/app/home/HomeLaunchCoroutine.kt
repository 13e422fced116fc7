package app.home

import app.events.AppDispatchers
import app.callbacks.ChannelFlow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest values of the event flow derived with mode 26 and hands
 * each to a SessionOutHandler bound to this activity.
 */
internal suspend fun HomeActivity.homeLaunchCoroutine() {
    // collectLatest cancels the handler's work for a value as soon as a newer value arrives.
    ChannelFlow(AppDispatchers.events, 26).collectLatest { event ->
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> SessionOutHandler(this, null).invoke(event, cont) }
    }
}
