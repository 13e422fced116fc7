/*
 * Sets mockResponse to loading, using isRefreshing as its tag. It then collects the sectional info
 * flow for sectionId into MockViewModelObserver built with 2, suspending until completion.
 */
package app.mocktest

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.mock.MockViewModel

suspend fun MockViewModel.SectionalInfoUpdater(isRefreshing: String, sectionId: String) {
        mockResponse.setValue(Resource.LoadingInstance(isRefreshing))
        dataRepository.callMockSectionalInfo(sectionId).collect(MockViewModelObserver(this, 2))

    }
