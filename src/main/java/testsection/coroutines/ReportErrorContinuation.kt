package testsection.coroutines

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun reportError(
    viewModel: TestModuleViewModel,
    id: String,
    errorKey: String,
    errorValue: Map<String, String>
) {
    // Error reports are tracked against sectionNotes before sending.
    AnalyticsLogger.beginRequest(null, 1, null, viewModel.sectionNotes)
    // The repository takes the error map before its key, the reverse of this function's
    // parameters.
    viewModel.dataRepository.reportError(id, errorValue, errorKey).c(ResponseCollector(viewModel, 4))
}
