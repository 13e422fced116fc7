package app.summary

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.EdgeRefresh

// Publishes an edge refresh event on the app's event bus.
suspend fun refreshEdgeCoroutine() {
    // Nothing suspends before publishing, so the event goes out as soon as the call runs.
    AppDispatchers.publish(EdgeRefresh())
}
