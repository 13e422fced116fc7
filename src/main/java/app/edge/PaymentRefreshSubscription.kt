/*
 * A coroutine body that collects AppDispatchers.events through IndexedFlow with 26, running a
 * PaymentRefreshLauncher for each item and cancelling an unfinished one when the next arrives.
 */
package app.edge

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Listens for payment refresh events on the app event stream.
class PaymentRefreshSubscription(val activity: EdgeLiveAllSessionsActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val events = AppDispatchers.events
        IndexedFlow(events, 26).collectLatest(PaymentRefreshLauncher(activity))
    }
}
