/*
 * Marks sectionStatus as loading, then sends the paused test's answers and timestamp.
 */
package testsection.coroutines

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun pauseTest(
    viewModel: TestModuleViewModel,
    id: String,
    mode: String,
    slug: String,
    answer: String,
    timeStamp: String
) {
    viewModel.sectionStatus.postValue(Resource.Loading<Any>())
    // Results stream through ResponseCollector mode 3 until the flow ends.
    viewModel.dataRepository.pauseTestData(id, mode, slug, answer, timeStamp).collect(ResponseCollector(viewModel, 3))
}
