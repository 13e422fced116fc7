package testsection.coroutines

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun fetchSolution(
    viewModel: TestModuleViewModel,
    id: String
) {
    // Solution requests are tracked against sectionFlags before fetching.
    AnalyticsLogger.beginRequest(null, 1, null, viewModel.sectionFlags)
    // Tag 2 routes the result to the solution handling.
    viewModel.dataRepository.fetchSolutionData(id).c(ResponseCollector(viewModel, 2))
}
