package brinerex

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import `in`.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity

// Collects the shared event stream for the summary screen.
suspend fun syncSummaryCoroutine(summaryActivity: SkvSummaryActivity) {
    // Index 17 selects which events the progress collector receives, apart from the summary
    // loader's 16.
    IndexedFlow(AppDispatchers.events, 17).collectLatest(ProgressCollector(summaryActivity, null) as suspend (Any?) -> Unit)
}
