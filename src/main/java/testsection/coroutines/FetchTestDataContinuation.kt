/*
 * Posts Loading to testDataResponse, then collects the test-data flow into the view model through
 * mode 0.
 */
package testsection.coroutines

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun fetchTestData(
    viewModel: TestModuleViewModel,
    id: String,
    slug: String
) {
    viewModel.testDataResponse.postValue(Resource.Loading<Any>())
    viewModel.dataRepository.fetchTestData(id, slug).collect(ResponseCollector(viewModel, 0))
}
