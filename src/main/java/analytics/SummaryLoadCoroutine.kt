/*
 * Collects the app event flow through FlowAdapter case 0 and gives each value to
 * CloseSummaryPreRollCoroutine for the activity. collectLatest cancels unfinished handling when a
 * newer value arrives.
 */
package analytics

import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import kotlinx.coroutines.flow.collectLatest

class SummaryLoadCoroutine(
    val activity: SummaryAnalyticsActivity
) {

    suspend fun run() {
        FlowAdapter<Any?>(
               source = AppDispatchers.eventFlow,
               caseIndex = 0
        ).collectLatest(
            action = CloseSummaryPreRollCoroutine(activity, null) as suspend (Any?) -> Unit
        )
    }
}
