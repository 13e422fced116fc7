package testsection.coroutines

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun fetchTestData(
    viewModel: TestModuleViewModel,
    id: String,
    slug: String
) {
    // Begins the request against testDataResponse before the repository call starts.
    AnalyticsLogger.beginRequest(null, 1, null, viewModel.testDataResponse)
    // Tag 0 routes collected responses to the test data handling.
    viewModel.dataRepository.fetchTestData(id, slug).c(ResponseCollector(viewModel, 0))
}
