/*
 * Passes model.youtubeVideoDataState to AnalyticsLogger.logState, then fetches all YouTube video
 * data for the id and collects the flow with ResourceRouter code 12.
 */
package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

suspend fun fetchYoutubeVideoData(model: PlayerViewModel, id: String) {
    AnalyticsLogger.logState(null, 1, null, model.youtubeVideoDataState)
    val repository = model.dataRepository
    val flow = repository.getYoutubeAllVideoData(id)
    flow.collect(ResourceRouter(model, 12))
}
