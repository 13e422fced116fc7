/*
 * Suspends while collecting an IndexedFlow built from AppDispatchers.events and 18, handing each
 * payload to a new ChatLayerCloseHandler for the activity.
 */
package app.playerview

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

suspend fun collectCloseChatLayer(activity: NativeVideoPlayerActivity) {
    // collectLatest cancels an unfinished handler call when a newer payload arrives.
    IndexedFlow(AppDispatchers.events, 18).collectLatest { payload -> ChatLayerCloseHandler(
        activity, null).invoke(payload, null
    ) }
}
