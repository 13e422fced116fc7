/*
 * Requests quiz data for a test module and feeds each result into the view model.
 */
package testsection.coroutines

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun fetchQuizData(
    viewModel: TestModuleViewModel,
    id: String,
    slug: String
) {
    // The loading step goes through AnalyticsLogger.beginRequest on currentAffairsResponse instead
    // of a direct postValue.
    AnalyticsLogger.beginRequest(null, 1, null, viewModel.currentAffairsResponse)
    // collect suspends until the repository flow completes.
    viewModel.dataRepository.fetchQuizOnData(id, slug).collect(ResponseCollector(viewModel, 1))
}
