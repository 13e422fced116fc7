package testsection.coroutines

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun submitForm(
    viewModel: TestModuleViewModel,
    id: String,
    data: Map<String, String>
) {
    // Form submission is tracked against sectionSubmit before sending.
    AnalyticsLogger.beginRequest(null, 1, null, viewModel.sectionSubmit)
    // Tag 6 routes the form submission result in the collector.
    viewModel.dataRepository.submitFormData(id, data).c(ResponseCollector(viewModel, 6))
}
