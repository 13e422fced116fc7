package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

/**
 * Tracks against addNewMessagesLiveData, then collects the chat send flow; ResourceRouter tag 1 routes results for
 * this call.
 */
suspend fun chatMessageSender(model: PlayerViewModel, chatId: String, params: Map<String, String>) {
     AnalyticsLogger.track(null, 1, null, model.addNewMessagesLiveData)
     val flow = model.dataRepositorySource.addNativePlayerChatMessage(chatId, params)
     flow.collect(ResourceRouter(model, 1)) }
