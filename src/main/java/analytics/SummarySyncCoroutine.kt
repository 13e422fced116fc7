/*
 * Collects the app event flow through FlowAdapter case 1 and gives each value to
 * ScrollAnalyticsCoroutine for the activity. collectLatest cancels unfinished handling when a
 * newer value arrives.
 */
package analytics

import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import kotlinx.coroutines.flow.collectLatest

class SummarySyncCoroutine(
    val activity: SummaryAnalyticsActivity
) {

    suspend fun run() {
        FlowAdapter<Any?>(
                source = AppDispatchers.eventFlow,
                caseIndex = 1
        ).collectLatest(
            action = ScrollAnalyticsCoroutine(activity, null) as suspend (Any?) -> Unit
        )
    }
}
