/*
 * Posts Loading to sectionNotes, then sends the error details and collects the reply.
 */
package testsection.coroutines

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun reportError(
    viewModel: TestModuleViewModel,
    id: String,
    errorKey: String,
    errorValue: Map<String, String>
) {
    viewModel.sectionNotes.postValue(Resource.Loading<Any>())
    // Only errorValue is passed to the repository.
    viewModel.dataRepository.reportError(id, errorValue).collect(ResponseCollector(viewModel, 4))
}
