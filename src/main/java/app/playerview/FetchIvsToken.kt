/*
 * Passes model.ivsTokenState to AnalyticsLogger.logState, then fetches the IVS token for the id
 * and collects the flow with ResourceRouter code 10.
 */
package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

suspend fun fetchIvsToken(model: PlayerViewModel, id: String) {
    AnalyticsLogger.logState(null, 1, null, model.ivsTokenState)
    val repository = model.dataRepository
    val flow = repository.getIVSToken(id)
    flow.collect(ResourceRouter(model, 10))
}
