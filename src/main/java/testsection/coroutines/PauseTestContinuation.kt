package testsection.coroutines

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun pauseTest(
    viewModel: TestModuleViewModel,
    id: String,
    mode: String,
    slug: String,
    answer: String,
    timeStamp: String
) {
    // The pause request is tracked against sectionLoading before the repository call.
    AnalyticsLogger.beginRequest(null, 1, null, viewModel.sectionLoading)
    // Tag 3 routes the pause response in the collector.
    viewModel.dataRepository.pauseTestData(id, mode, slug, answer, timeStamp)
        .c(ResponseCollector(viewModel, 3))
}
