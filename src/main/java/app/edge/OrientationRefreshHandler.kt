package app.edge

import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity

/**
 * Handles the event OrientationRefreshLauncher collects (index 27 of the app event stream, a
 * SessionOut) by closing the sessions screen.
 */
class OrientationRefreshHandler(val activity: EdgeLiveAllSessionsActivity) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        activity.finish()
    }
}
