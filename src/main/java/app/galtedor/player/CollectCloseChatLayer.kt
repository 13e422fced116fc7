package app.galtedor.player

import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import app.events.AppDispatchers
import app.currentaffairs.IndexedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the shared flow filtered by selector 22 and handles each emission.
 */
internal suspend fun collectCloseChatLayer(activity: GalteDorPlayerActivity) {
    // Each emission that passes selector 22 starts CloseChatLayerHandler for this activity.
    IndexedFlow(AppDispatchers.events, 22).collectLatest { CloseChatLayerHandler(activity)(it) }
}
