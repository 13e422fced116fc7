package ui.edge2

import app.events.AppDispatchers
import app.currentaffairs.IndexedFlow
import kotlinx.coroutines.flow.collectLatest

// Collects app events for this fragment until its scope is cancelled
internal suspend fun EdgeFragment.fetchEdgeData() {
    // collectLatest cancels the previous handler when a new event arrives, so only the latest
    // event is fully handled.
    IndexedFlow(AppDispatchers.events, 28).collectLatest(EdgeEventHandler(this, null))
}
