/*
 * Puts a loading state tagged with testId into messageLiveData. It then collects the single mock
 * data flow into MockViewModelObserver built with 5, suspending until the flow ends.
 */
package app.mocktest

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.mock.MockViewModel

suspend fun MockViewModel.SingleMockDataLoader(testId: String) {
       messageLiveData.setValue(Resource.LoadingInstance(testId))
        dataRepository.requestSingleMockData(testId).collect(MockViewModelObserver(this, 5))
    }
