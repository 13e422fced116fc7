/*
 * Listens on the shared AppDispatchers.events stream for CloseSummary events and hands each one to
 * a CloseSummaryCoroutine bound to the activity.
 */
package analytics

import app.events.AppDispatchers
import `in`.quaralix.prep.data.dto.analytics.CloseSummary
import kotlinx.coroutines.flow.filterIsInstance
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import kotlinx.coroutines.flow.collectLatest

class SummaryAnalyticsLoader(private val activity: SummaryAnalyticsActivity) {

    suspend fun load() {
        // Only CloseSummary events reach the handler, which closes the screen.
        AppDispatchers.events.filterIsInstance<CloseSummary>()
            .collectLatest(CloseSummaryCoroutine(activity, null) as suspend (CloseSummary) -> Unit)
    }

}
