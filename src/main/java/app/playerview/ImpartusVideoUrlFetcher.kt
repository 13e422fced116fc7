/*
 * Logs against responseLiveData, then fetches the Impartus video URL and routes its results to the
 * model.
 */
package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

suspend fun impartusVideoUrlFetcher(model: PlayerViewModel, impartusId: String) {
     AnalyticsLogger.track(null, 1, null, model.responseLiveData)
     val flow = model.dataRepositorySource.getImpartusVideoUrl(impartusId)
     // Tag 3 marks these results for ResourceRouter.
     flow.collect(ResourceRouter(model, 3)) }
