package `in`.quaralix.prep.ui.component.mock

import androidx.lifecycle.C_2
import androidx.lifecycle.viewModelScope
import app.mocktest.SectionalInfoLoader
import app.mocktest.SingleMockDataLoader
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsViewModel
import kotlinx.coroutines.launch

class MockViewModel(val dataRepository: DataRepositorySource) : EbooksOfflineDownloadsViewModel(dataRepository) {
    val loadingLiveData = C_2<Boolean>()
    val errorLiveData = C_2<String>()

    val resultLiveData = C_2<Any>()
    val progressLiveData = C_2<Pair<Int, String>>()
    val messageLiveData = C_2<Pair<String, Boolean>>()
    private val statusLiveData = C_2<Any>()
    /**
     * Observed by the activity; a Resource whose data is null is treated as a failure there.
     */
    val mockResponse = C_2<Resource<SectionalInfoResponse>>()
    /**
     * Each call starts a new coroutine; earlier ones are not cancelled, so overlapping calls can
     * post responses out of order.
     */
    fun loadMockTest(mockTestUrl: String) {
        viewModelScope.launch(block = SectionalInfoLoader(this, mockTestUrl, null))
    }
    fun loadMockSections(s: String){
        viewModelScope.launch(block = SingleMockDataLoader(this, s, null))
    }


}
