package `in`.quaralix.prep.ui.component.edge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.config.ValueBox
import app.edge.addCommunityMessageCoroutine
import app.edge.deleteCommunityMessageCoroutine
import app.edge.fetchCommunityInitData
import app.edge.fetchCommunityNewMessages
import app.edge.fetchCommunityPrevMessages
import app.edge.fetchIntermediateData
import app.edge.fetchLiveClassData
import app.edge.fetchLiveCourseDetails
import app.edge.fetchSingleMockData
import app.edge.fetchTodayLiveClassData
import app.edge.fetchVideoLessonData
import app.edge.submitLiveClassLog
import app.events.FrameTask
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveClassTodayModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModelResponse
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse
import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shared view model of the Edge screens (course lists, course details, today's classes, notes and
 * tests, community chat). Each request posts Loading to its holder and app.edge.ResourceCollector
 * routes the repository results (the DTO response wrappers) back into the same holder.
 */
@HiltViewModel
class EdgeViewModel @Inject constructor(val repository2: DataRepositorySource) : BaseViewModel() {

    /** Course details (tabs of a course): requestLiveCourseDetails. */
    @JvmField val loadingState = MutableLiveData<Resource<LiveCourseDescriptionModelResponse>>()
    /** Live-class watch log: submitLiveClassLog. */
    @JvmField val subscriptionState = MutableLiveData<Resource<Int>>()
    /** Course landing page: requestIntermediateData. */
    @JvmField val tabsState = MutableLiveData<Resource<Any>>()
    /** Notes / lessons of a course: requestVideoLessonData. */
    @JvmField val sessionState = MutableLiveData<Resource<VideoLessonModelResponse>>()
    /** Tests of a course: requestSingleMockData. */
    @JvmField val chatMessages = MutableLiveData<Resource<MockSingleDataModelResponse>>()
    /** Community: first page. */
    @JvmField val pdfState = MutableLiveData<Resource<Any>>()
    /** Community: messages newer than the last one shown. */
    @JvmField val attachmentState = MutableLiveData<Resource<Any>>()
    /** Community: messages older than the first one shown. */
    @JvmField val downloadState = MutableLiveData<Resource<Any>>()
    /** Today's live classes: requestTodayLiveClassData. */
    @JvmField val courseState = MutableLiveData<Resource<LiveClassTodayModelResponse>>()
    /** Edge tab course list: requestLiveClassData. */
    @JvmField val liveClassData = MutableLiveData<Resource<LiveClassDataModelResponse>>()
    /** Community: attachment upload. */
    @JvmField val pollState = MutableLiveData<Resource<Any>>()
    /** Community: message added. */
    @JvmField val x = MutableLiveData<Resource<Any>>()
    /** Community: message deleted. */
    @JvmField val w = MutableLiveData<Resource<Any>>()
    /** Offline section file read by app.edge.fetchStringCoroutine. */
    @JvmField val z = MutableLiveData<Resource<Any>>()
    /** Downloaded e-books of a notes tab. */
    @JvmField val ebooksState = MutableLiveData<Resource<Any>>()

    /** One-time events: a class picked in a course list (primary) and a category picked (secondary). */
    @JvmField val primaryTab = MutableLiveData<FrameTask>()
    @JvmField val secondaryTab = MutableLiveData<FrameTask>()

    /** Error codes (-1 no network, -114 locked content, ...) shown by the screens as a snackbar. */
    @JvmField val errorEvents = MutableLiveData<ValueBox<Int>>()

    // Names the screens observe for the same holders.
    val liveClassDataResponse get() = liveClassData
    val mockSingleDataLiveData get() = chatMessages
    val videoLessonLiveData get() = sessionState
    val statusData get() = pdfState
    val addMessageData get() = x
    val refreshData get() = attachmentState
    val deleteData get() = w
    val uploadData get() = pollState
    val previousData get() = downloadState
    val ebooksData get() = z

    fun postError(code: Int) {
        errorEvents.value = ValueBox(code)
    }

    fun loadChatHistory(courseUrl: String) {
        viewModelScope.launch { fetchLiveCourseDetails(this@EdgeViewModel, courseUrl) }
    }

    fun fetchLiveClasses(url: String) {
        viewModelScope.launch { fetchLiveClassData(this@EdgeViewModel, url) }
    }

    fun fetchIntermediate(url: String) {
        viewModelScope.launch { fetchIntermediateData(this@EdgeViewModel, url) }
    }

    fun fetchTodayLiveClassData(url: String) {
        viewModelScope.launch { fetchTodayLiveClassData(this@EdgeViewModel, url) }
    }

    fun submitLiveClassLog(logs: Map<String, Any?>) {
        viewModelScope.launch { submitLiveClassLog(this@EdgeViewModel, logs.mapValues { it.value ?: "" }.toMutableMap()) }
    }

    /** Live-class log posted by a session list. */
    fun initialize(data: Map<String, Any>) {
        submitLiveClassLog(data)
    }

    fun fetchDetails(scheduledId: String) {
        fetchVideoLessonData(scheduledId)
    }

    fun fetchVideoLessonData(scheduledId: String) {
        viewModelScope.launch { fetchVideoLessonData(this@EdgeViewModel, scheduledId) }
    }

    fun fetchMockSingleData(mockId: String) {
        viewModelScope.launch { fetchSingleMockData(this@EdgeViewModel, mockId) }
    }

    fun fetchLiveClassUrl(url: String) {
        fetchMockSingleData(url)
    }

    fun fetchCommunityInit(url: String) {
        viewModelScope.launch { fetchCommunityInitData(this@EdgeViewModel, url) }
    }

    fun fetchNewMessages(lastMessageId: String, url: String) {
        viewModelScope.launch { fetchCommunityNewMessages(this@EdgeViewModel, url, lastMessageId) }
    }

    fun fetchPreviousMessages(firstMessageId: String, url: String) {
        viewModelScope.launch { fetchCommunityPrevMessages(this@EdgeViewModel, url, firstMessageId) }
    }

    fun sendMessage(messageId: String, text: String, replyOf: String, category: String, type: String, url: String) {
        viewModelScope.launch {
            addCommunityMessageCoroutine(this@EdgeViewModel, url, messageId, text, replyOf, category, type)
        }
    }

    fun deleteMessage(url: String, messageId: String, senderId: String) {
        viewModelScope.launch { deleteCommunityMessageCoroutine(this@EdgeViewModel, url, messageId, senderId) }
    }
}
