package testsection.coroutines

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun fetchQuizData(
    viewModel: TestModuleViewModel,
    id: String,
    slug: String
) {
    // The quiz request is tracked against currentAffairsResponse, not testDataResponse.
    viewModel.currentAffairsResponse.postValue(Resource.Loading<Any>())
    // Tag 1 selects the quiz handling in the collector.
    viewModel.dataRepository.fetchQuizOnData(id, slug).collect(ResponseCollector(viewModel, 1))
}
