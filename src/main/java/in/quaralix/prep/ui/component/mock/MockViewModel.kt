package `in`.quaralix.prep.ui.component.mock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mocktest.MockDataLoader
import app.mocktest.OtherTestDataLoader
import app.mocktest.SectionalInfoLoader
import app.mocktest.SectionalInfoUpdater
import app.mocktest.SingleMockDataLoader
import app.mocktest.VideoLessonLoader
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.dto.mock.MockDataModelResponse
import `in`.quaralix.prep.data.dto.mock.MockTestSectionModelResponse
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModelResponse
import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsViewModel
import kotlinx.coroutines.launch

/**
 * The mock screens' view model. MockViewModelObserver feeds each request's results into the live
 * data of its kind: 0 mock list (errorLiveData), 1/2 sections (mockResponse), 3 other tests
 * (resultLiveData), 4 video lessons (progressLiveData), 5 one exam's tests (messageLiveData).
 */
class MockViewModel(dataRepository: DataRepositorySource) : EbooksOfflineDownloadsViewModel(dataRepository) {
    val loadingLiveData = MutableLiveData<Boolean>()
    @JvmField
    val errorLiveData = MutableLiveData<Resource<MockDataModelResponse>>()

    @JvmField
    val resultLiveData = MutableLiveData<Resource<OtherTestDataModelResponse>>()
    @JvmField
    val progressLiveData = MutableLiveData<Resource<VideoLessonModel?>>()
    @JvmField
    val messageLiveData = MutableLiveData<Resource<MockSingleDataModelResponse>>()
    private val statusLiveData = MutableLiveData<Any>()
    /**
     * Observed by the activity; a Resource whose data is null is treated as a failure there.
     */
    @JvmField
    val mockResponse = MutableLiveData<Resource<MockTestSectionModelResponse>>()

    /** The loaders name the mock-list and other-test live data by what they carry. */
    val mockLiveData get() = errorLiveData
    val otherTestLiveData get() = resultLiveData

    /**
     * Each call starts a new coroutine; earlier ones are not cancelled, so overlapping calls can
     * post responses out of order.
     */
    fun loadMockTest(mockTestUrl: String) {
        viewModelScope.launch { SectionalInfoLoader(mockTestUrl) }
    }
    fun loadMockSections(s: String){
        viewModelScope.launch { SingleMockDataLoader(s) }
    }

    /** Section list of MockSectionalFragment; the flag travels as the loading state's tag. */
    fun fetchSectional(isRefreshing: String, mockTestUrl: String) {
        viewModelScope.launch { SectionalInfoUpdater(isRefreshing, mockTestUrl) }
    }

    /** The exams and their tests of a mock page (MockTestFragment2). */
    fun loadMockData(isSwipe: Boolean, mockTestUrl: String) {
        viewModelScope.launch { MockDataLoader(isSwipe, mockTestUrl) }
    }

    fun loadOtherTestData(isSwipe: Boolean, testUrl: String) {
        viewModelScope.launch { OtherTestDataLoader(isSwipe, testUrl) }
    }

    /** Video lessons of a "basic_learn" frame (VideoLessonFragment). */
    fun fetch(url: String) {
        viewModelScope.launch { VideoLessonLoader(url) }
    }

    /** The lesson's download list, loaded through the e-book download request. */
    fun loadLessonDownload(context: android.content.Context, downloadKey: String, refreshFlag: Boolean) {
        downloadEbook(context, downloadKey, refreshFlag)
    }
}
