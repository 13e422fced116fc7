package app.summary

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.summary.SummaryViewModel

// Resets the summary state, then collects the repository's analysis data.
class AnalysisDataCoroutine(private val model: SummaryViewModel, private val requestKey: String) {

    suspend operator fun invoke() {
        // Posts the reset state to summaryData before collecting, so observers see it ahead of any
        // result.
        AnalyticsLogger.postState(null, 1, null, model.summaryData)

        // Slot 1 routes each collected result into the summary state.
        model.dataRepository.fetchAnalysisData(requestKey).collect(SummaryStateCollector(model, 1))
    }

}
