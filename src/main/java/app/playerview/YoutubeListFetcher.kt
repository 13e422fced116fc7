package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

/**
 * Tracks against youtubeListLoadingState, then collects the playlist flow; ResourceRouter tag 6 marks YouTube
 * results.
 */
suspend fun youtubeListFetcher(model: PlayerViewModel, playlistId: String, params: Map<String, String>) {
     AnalyticsLogger.track(null, 1, null, model.youtubeListLoadingState)
     val flow = model.dataRepositorySource.getYoutubeList(playlistId, params)
     flow.collect(ResourceRouter(model, 6)) }
