/*
 * Passes model.nativePlayerDataState to AnalyticsLogger.logState, then fetches native player data
 * for the id and collects the flow with ResourceRouter code 11.
 */
package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

suspend fun fetchNativePlayerData(model: PlayerViewModel, id: String) {
    AnalyticsLogger.logState(null, 1, null, model.nativePlayerDataState)
    val repository = model.dataRepository
    val flow = repository.getNativePlayerData(id)
    flow.collect(ResourceRouter(model, 11))
}
