package app.summary

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.summary.SummaryViewModel

// Resets the AI mentoring state, then collects the repository's AI mentoring results.
class AiMentoringCoroutine(private val model: SummaryViewModel, private val requestKey: String) {

    suspend operator fun invoke() {
        // Posts the reset state to errorData before collecting, so observers see it ahead of any
        // result.
        AnalyticsLogger.postState(null, 1, null, model.errorData)

        // Slot 0 routes each collected result into the AI mentoring state.
        model.dataRepository.getAiMentoring(requestKey).collect(SummaryStateCollector(model, 0))
    }

}
