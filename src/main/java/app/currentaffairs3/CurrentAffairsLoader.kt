/*
 * Collects EventBus.events through a FlowAdapter built with 15 and hands each value to a FrameTask
 * for the activity. collectLatest cancels unfinished handling when a newer value arrives.
 */
package app.currentaffairs3

import analytics.FlowAdapter
import events.EventBus
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import kotlinx.coroutines.flow.collectLatest

class CurrentAffairsLoader(val activity: CurrentAffairsActivity) {
    suspend fun load() {
        FlowAdapter<Any?>(EventBus.events, 15)
            .collectLatest(FrameTask(activity))
    }
}
