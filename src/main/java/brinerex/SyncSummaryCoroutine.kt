package brinerex

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import flow.FlowUtils
import `in`.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity

// Collects the shared event stream for the summary screen.
suspend fun syncSummaryCoroutine(summaryActivity: SkvSummaryActivity) {
    // Index 17 selects which events the progress collector receives, apart from the summary
    // loader's 16.
    FlowUtils.collectWith(IndexedFlow(AppDispatchers.events, 17), ProgressCollector(summaryActivity))
}
