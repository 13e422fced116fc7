package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

/**
 * Tracks against addDoubtState, then collects the doubt flow; ResourceRouter tag 2 marks the doubt
 * submission.
 */
suspend fun doubtSubmitter(model: PlayerViewModel, doubtId: String, params: Map<String, String>) {
     AnalyticsLogger.track(null, 1, null, model.addDoubtState)
     val flow = model.dataRepositorySource.addNativePlayerDoubt(doubtId, params)
     flow.collect(ResourceRouter(model, 2)) }
