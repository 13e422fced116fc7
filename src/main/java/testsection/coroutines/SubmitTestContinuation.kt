/*
 * Posts Loading to sectionReview, then submits the test answers and collects the reply.
 */
package testsection.coroutines

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun submitTest(
    viewModel: TestModuleViewModel,
    id: String,
    mode: String,
    data: Map<String, String>
) {
    viewModel.sectionReview.postValue(Resource.Loading<Any>())
    // submitTestData takes mode as its first argument, followed by the answer map.
    viewModel.dataRepository.submitTestData(mode, data).collect(ResponseCollector(viewModel, 8))
}
