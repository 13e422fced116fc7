package testsection.coroutines

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts each result of a test request to the view model's live data of its kind: 0 test data,
 * 1 quiz of a date, 2 solutions, 3 pause, 4 error report, 5 quiz submit, 6 form, 7 suggestion,
 * 8 test submit.
 */
class ResponseCollector(private val viewModel: TestModuleViewModel, private val kind: Int) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (kind) {
            0 -> viewModel.testDataResponse.postValue(value)
            1 -> viewModel.currentAffairsResponse.postValue(value)
            2 -> viewModel.solutionResponse.postValue(value)
            3 -> viewModel.sectionStatus.postValue(value)
            4 -> viewModel.sectionNotes.postValue(value)
            5 -> viewModel.sectionErrors.postValue(value)
            6 -> viewModel.sectionSubmit.postValue(value)
            7 -> viewModel.sectionResult.postValue(value)
            else -> viewModel.sectionReview.postValue(value)
        }
    }
}
