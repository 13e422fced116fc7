package app.edge

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity

internal suspend fun liveClassStarter(activity: EdgeLiveClassNewActivity) {
    // Hands a LiveClassFetcher to an events-dispatcher flow indexed 28.
    cf.s_2.d(IndexedFlow(AppDispatchers.events, 28), LiveClassFetcher(activity, null))
}
