/*
 * A coroutine body that feeds AppDispatchers.events, wrapped in IndexedFlow with 27, to an
 * EdgeLiveAllSessionsLoader for the activity.
 */
package app.edge

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class OrientationRefreshLauncher(val activity: EdgeLiveAllSessionsActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val events = AppDispatchers.events
        @Suppress("UNCHECKED_CAST")
        IndexedFlow(events, 27).collectLatest(EdgeLiveAllSessionsLoader(activity, null) as suspend (Any?) -> Unit)
    }
}
