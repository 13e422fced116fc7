/*
 * Suspends while collecting the indexed event flow; collectLatest cancels the clearer's unfinished
 * run whenever a newer value arrives, and the unchecked cast lets it accept Any? values.
 */
package app.edge

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import app.edge.EdgeLiveClassClearer
import kotlinx.coroutines.flow.collectLatest
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity

internal suspend fun liveClassStarter(activity: EdgeLiveClassNewActivity) {
    // Hands an EdgeLiveClassClearer to an events-dispatcher flow indexed 28.
    @Suppress("UNCHECKED_CAST")
    IndexedFlow(AppDispatchers.events, 28).collectLatest(EdgeLiveClassClearer(activity, null) as suspend (Any?) -> Unit)
}
