package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

/**
 * Tracks against pingState, then collects the ping flow; ResourceRouter tag 4 marks ping results.
 */
suspend fun pingRequester(model: PlayerViewModel, pingEndpoint: String, pingPayload: String) {
     AnalyticsLogger.track(null, 1, null, model.pingState)
     val flow = model.dataRepositorySource.callPingApi(pingEndpoint, pingPayload)
     flow.collect(ResourceRouter(model, 4)) }
