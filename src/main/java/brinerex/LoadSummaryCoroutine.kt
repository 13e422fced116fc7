package brinerex

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import `in`.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity

// Collects the shared event stream for the summary screen.
suspend fun loadSummaryCoroutine(summaryActivity: SkvSummaryActivity) {
    // Index 16 selects which events the payment refresh collector receives.
    IndexedFlow(AppDispatchers.events, 16).collectLatest(PaymentRefreshCollector(summaryActivity, null) as suspend (Any?) -> Unit)
}
