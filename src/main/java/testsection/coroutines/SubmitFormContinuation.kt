/*
 * Posts Loading to sectionSubmit, then submits the form map and collects the reply.
 */
package testsection.coroutines

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun submitForm(
    viewModel: TestModuleViewModel,
    id: String,
    data: Map<String, String>
) {
    viewModel.sectionSubmit.postValue(Resource.Loading<Any>())
    // collect keeps the caller suspended until the flow completes.
    viewModel.dataRepository.submitFormData(id, data).collect(ResponseCollector(viewModel, 6))
}
