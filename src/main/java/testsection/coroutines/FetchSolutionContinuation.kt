/*
 * Posts Loading to solutionResponse, then collects the solution flow into the view model.
 */
package testsection.coroutines

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun fetchSolution(
    viewModel: TestModuleViewModel,
    id: String
) {
    // postValue hands the value to the main thread, so this works on any dispatcher.
    viewModel.solutionResponse.postValue(Resource.Loading<Any>())
    viewModel.dataRepository.fetchSolutionData(id).collect(ResponseCollector(viewModel, 2))
}
