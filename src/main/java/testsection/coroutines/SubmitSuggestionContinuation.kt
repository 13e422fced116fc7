/*
 * Posts Loading to sectionResult, then submits the suggestion map and collects the reply.
 */
package testsection.coroutines

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun submitSuggestion(
    viewModel: TestModuleViewModel,
    id: String,
    data: Map<String, String>
) {
    viewModel.sectionResult.postValue(Resource.Loading<Any>())
    // Results go through ResponseCollector mode 7.
    viewModel.dataRepository.submitSuggestion(id, data).collect(ResponseCollector(viewModel, 7))
}
