package testsection.coroutines

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun submitTest(
    viewModel: TestModuleViewModel,
    id: String,
    mode: String,
    data: Map<String, String>
) {
    // Test submission is tracked against sectionReview before sending.
    AnalyticsLogger.beginRequest(null, 1, null, viewModel.sectionReview)
    // Tag 8 routes the test submission result in the collector.
    viewModel.dataRepository.submitTestData(id, mode, data).c(ResponseCollector(viewModel, 8))
}
