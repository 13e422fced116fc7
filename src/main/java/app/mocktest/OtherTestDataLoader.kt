/*
 * Marks other-test data as loading, tagged "isSwipe" for a swipe and empty otherwise. It then
 * collects the repository's other-test flow for testId into MockViewModelObserver built with 3,
 * suspending until the flow ends.
 */
package app.mocktest

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.mock.MockViewModel

suspend fun MockViewModel.OtherTestDataLoader(isSwipe: Boolean, testId: String) {
        if (isSwipe) {
          otherTestLiveData.setValue(Resource.LoadingInstance("isSwipe"))
        } else {
          otherTestLiveData.setValue(Resource.LoadingInstance(""))
        }
        dataRepository.requestOtherTestData(testId).collect(MockViewModelObserver(this, 3))
    }
