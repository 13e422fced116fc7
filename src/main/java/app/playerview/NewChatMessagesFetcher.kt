package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

/**
 * Tracks against newMessagesLiveData, then collects new chat messages routed with ResourceRouter tag 7.
 */
suspend fun newChatMessagesFetcher(model: PlayerViewModel, chatId: String, params: Map<String, String>) {
     AnalyticsLogger.track(null, 1, null, model.newMessagesLiveData)
     val flow = model.dataRepositorySource.requestNativePlayerNewChatMessages(chatId, params)
     flow.collect(ResourceRouter(model, 7)) }
