package app.galtedor.player

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

// Feeds the shared event flow into the player screen's close-picture-in-picture handler.
suspend fun collectClosePip(activity: GalteDorPlayerActivity) {
    // Events are read through an IndexedFlow built with 24 and handled by a ClosePipHandler,
    // whose second argument is passed as null.
    IndexedFlow(AppDispatchers.eventFlow, 24).collectLatest { ClosePipHandler(activity, null)(it) }
}
