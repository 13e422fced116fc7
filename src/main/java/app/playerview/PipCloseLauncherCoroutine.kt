/*
 * Collects an IndexedFlow built from AppDispatchers.events and 20, passing each payload to
 * PipCloseCoroutine; collectLatest cancels an unfinished call when a newer payload arrives.
 */
package app.playerview

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

suspend fun PipCloseLauncherCoroutine(activity: NativeVideoPlayerActivity) {
    IndexedFlow(AppDispatchers.events, 20).collectLatest { payload -> PipCloseCoroutine(
        activity, payload
    ) }
}
