/*
 * Passes model.playerErrorState to AnalyticsLogger.logState, then requests
 * addExoPlayerErrorRequest for the id and collects the flow with ResourceRouter code 9.
 */
package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

suspend fun addPlayerError(model: PlayerViewModel, id: String) {
    AnalyticsLogger.logState(null, 1, null, model.playerErrorState)
    val repository = model.dataRepository
    val flow = repository.addExoPlayerErrorRequest(id)
    flow.collect(ResourceRouter(model, 9))
}
