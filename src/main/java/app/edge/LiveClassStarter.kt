package app.edge

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import app.edge.EdgeLiveClassClearer as LiveClassFetcher
import kotlinx.coroutines.flow.collectLatest
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity

internal suspend fun liveClassStarter(activity: EdgeLiveClassNewActivity) {
    // Hands a LiveClassFetcher to an events-dispatcher flow indexed 28.
    @Suppress("UNCHECKED_CAST")
    IndexedFlow(AppDispatchers.events, 28).collectLatest(LiveClassFetcher(activity, null) as suspend (Any?) -> Unit)
}
