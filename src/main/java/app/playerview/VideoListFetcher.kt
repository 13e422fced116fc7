package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

/**
 * Tracks against videoListState, then collects the course video list routed with ResourceRouter tag 5.
 */
suspend fun videoListFetcher(model: PlayerViewModel, courseId: String) {
     AnalyticsLogger.track(null, 1, null, model.videoListState)
     val flow = model.dataRepositorySource.getVideoList(courseId)
     flow.collect(ResourceRouter(model, 5)) }
