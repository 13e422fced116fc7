package app.currentaffairs3

import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity

/**
 * Handles a SessionOut event from the app event bus by closing the current affairs screen.
 */
class FrameTask(val activity: CurrentAffairsActivity) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        activity.finish()
    }
}
