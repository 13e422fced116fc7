package testsection.coroutines

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun submitSuggestion(
    viewModel: TestModuleViewModel,
    id: String,
    data: Map<String, String>
) {
    // Suggestions are tracked against sectionResult before sending.
    AnalyticsLogger.beginRequest(null, 1, null, viewModel.sectionResult)
    // Tag 7 routes the suggestion result in the collector.
    viewModel.dataRepository.submitSuggestion(id, data).c(ResponseCollector(viewModel, 7))
}
