/*
 * Marks mock data as loading, then feeds the repository's mock data flow for testId into
 * MockViewModelObserver built with 0. The call suspends until that flow completes.
 */
package app.mocktest

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.mock.MockViewModel

/**
 * isSwipe only picks the loading tag: "isSwipe" for a swipe, an empty tag otherwise.
 */
suspend fun MockViewModel.MockDataLoader(isSwipe: Boolean, testId: String) {
        if (isSwipe) {
     mockLiveData.setValue(Resource.LoadingInstance("isSwipe"))
        } else {
     mockLiveData.setValue(Resource.LoadingInstance(""))
        }
        dataRepository.requestMockData(testId).collect(MockViewModelObserver(this, 0))
    }
