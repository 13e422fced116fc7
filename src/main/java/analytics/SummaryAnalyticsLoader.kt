package analytics

import eventbus.EventBus
import flowfilters.FilteredFlow
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import kotlinx.coroutines.flow.collectLatest

class SummaryAnalyticsLoader(private val activity: SummaryAnalyticsActivity) {

    suspend fun load() {
        // Mode 29 is above 16, so this flow is filtered by EventFilter's fallback branch.
        FilteredFlow(EventBus.events, 29)
            .collectLatest(CloseSummaryCoroutine(activity))
    }

}
