/*
 * Suspends while collecting an IndexedFlow built from AppDispatchers.events and 19, handing each
 * payload to a new OfflineNoteTimeSaver for the activity.
 */
package app.playerview

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

suspend fun collectOfflineNoteTime(activity: NativeVideoPlayerActivity) {
    // collectLatest cancels an unfinished save when a newer payload arrives.
    IndexedFlow(AppDispatchers.events, 19).collectLatest { payload -> OfflineNoteTimeSaver(
        activity, null).invoke(payload, null
    ) }
}
