package app.galtedor.player

import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import app.events.AppDispatchers
import app.currentaffairs.IndexedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the shared flow filtered by selector 23 and handles each emission.
 */
internal suspend fun collectOfflineNoteTime(activity: GalteDorPlayerActivity) {
    // Each emission that passes selector 23 runs OfflineNoteSeekHandler for this activity.
    IndexedFlow(AppDispatchers.events, 23).collectLatest { OfflineNoteSeekHandler(activity)(it) }
}
