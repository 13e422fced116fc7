/*
 * Submits a current-affairs quiz and routes each result through ResponseCollector mode 5.
 */
package testsection.coroutines

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.data.dto.currentaffairs.GkTestSubmitData
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun submitCurrentAffairs(
    viewModel: TestModuleViewModel,
    id: String,
    data: GkTestSubmitData
) {
    // The pending state is signalled through AnalyticsLogger.beginRequest on sectionErrors, not by
    // posting Loading.
    AnalyticsLogger.beginRequest(null, 1, null, viewModel.sectionErrors)
    viewModel.dataRepository.submitCurrentAffairsQuiz(id, data).collect(ResponseCollector(viewModel, 5))
}
