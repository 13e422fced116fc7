package brinerex

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import flow.FlowUtils
import `in`.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity

// Collects the shared event stream for the summary screen.
suspend fun loadSummaryCoroutine(summaryActivity: SkvSummaryActivity) {
    // Index 16 selects which events the payment refresh collector receives.
    FlowUtils.collectWith(IndexedFlow(AppDispatchers.events, 16), PaymentRefreshCollector(summaryActivity))
}
