/*
 * Holds the LiveData that player screens observe. Each request is started as a coroutine in
 * viewModelScope, so it is cancelled when the ViewModel is cleared. Most request methods pass the
 * ViewModel itself to a helper from app.playerview, while addNote collects the repository's flow
 * directly through ResourceRouter. Several members are alternate names for others, and methods
 * with nullable inputs end their coroutine early on null.
 */
package `in`.quaralix.prep.ui.component.playerview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.playerview.*
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import kotlinx.coroutines.launch
import java.util.ArrayList

open class PlayerViewModel(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {
    /**
     * Most fields are typed Any, so observers must cast what they receive.
     */
    val playerDataLiveData = MutableLiveData<Any>()

    val loadingLiveData = MutableLiveData<Any>()

    val feedbackLiveData = MutableLiveData<Any>()

    val bookmarkLiveData = MutableLiveData<Any>()

    val notesLiveData = MutableLiveData<Any>()

    val saveNotesLiveData = MutableLiveData<Any>()

    @JvmField
    val responseLiveData = MutableLiveData<Resource<Any>>()

    val formLiveData = MutableLiveData<Any>()

    val playerDetailsLiveData = MutableLiveData<Any>()

    val nativePlayerLiveData = MutableLiveData<Any>()

    val messageLiveData = MutableLiveData<Any>()

    val errorLiveData = MutableLiveData<Any>()

    val selectedPlayerLiveData = MutableLiveData<Any>()

    val progressLiveData = MutableLiveData<Any>()

    val enrollLiveData = MutableLiveData<Any>()

    val webViewLiveData = MutableLiveData<Any>()

    val supportLiveData = MutableLiveData<Any>()

    val livePlayerLiveData = MutableLiveData<Any>()

    val syllabusLiveData = MutableLiveData<Any>()

    val statusLiveData = MutableLiveData<Any>()

    // Results routed by app.playerview.ResourceRouter, one state per kind (0 addNoteState,
    // 1 addNewMessagesLiveData, 2 addDoubtState, 3 responseLiveData, 4 pingState, 5 videoListState, 6 youtubeListState,
    // 7 newMessagesLiveData, 8 deleteNoteState, 9 playerErrorState, 10 ivsTokenState,
    // 11 nativePlayerDataState, 12 youtubeVideoDataState, 13 postDoubtState, 14 feedbackState,
    // 15 mcqLiveData, other updateNoteState).
    @JvmField
    val nativePlayerDataState = MutableLiveData<Any>()
    @JvmField
    val pingState = MutableLiveData<Any>()
    @JvmField
    val youtubeVideoDataState = MutableLiveData<Any>()
    val youtubeListLoadingState = MutableLiveData<Any>()
    @JvmField
    val youtubeListState = MutableLiveData<Any>()
    @JvmField
    val videoListState = MutableLiveData<Any>()
    @JvmField
    val postDoubtState = MutableLiveData<Any>()
    @JvmField
    val feedbackState = MutableLiveData<Any>()
    @JvmField
    val addNoteState = MutableLiveData<Any>()
    @JvmField
    val updateNoteState = MutableLiveData<Any>()
    @JvmField
    val deleteNoteState = MutableLiveData<Any>()
    @JvmField
    val addNewMessagesLiveData = MutableLiveData<Any>()
    @JvmField
    val newMessagesLiveData = MutableLiveData<Any>()
    @JvmField
    val addDoubtState = MutableLiveData<Any>()
    val keyboardState = MutableLiveData<Any>()
    @JvmField
    val ivsTokenState = MutableLiveData<Any>()
    @JvmField
    val playerErrorState = MutableLiveData<Any>()
    /** MCQ answer results (ResourceRouter kind 15). */
    @JvmField
    val mcqLiveData = MutableLiveData<Any>()
    /**
     * keyboardLiveData and state both return the same keyboardState object, so an observer of
     * either sees the same values.
     */
    val dataRepositorySource get() = dataRepository
    val keyboardLiveData get() = keyboardState
    val state get() = keyboardState
    /** Note update results (ResourceRouter kind 16, routed to updateNoteState). */
    val noteLiveData get() = updateNoteState

    /**
     * Each request method returns at once. The helper runs later in viewModelScope with this
     * ViewModel as its first argument.
     */
    fun getNativePlayerData(id: String) { viewModelScope.launch { fetchNativePlayerData(this@PlayerViewModel, id) } }

    fun getIvsToken(id: String) { viewModelScope.launch { fetchIvsToken(this@PlayerViewModel, id) } }

    fun sendChatMessage(chatId: String, params: Map<String, String>) { viewModelScope.launch { chatMessageSender(this@PlayerViewModel, chatId, params) } }

    /**
     * The url argument is passed on as the chatId of sendChatMessage.
     */
    fun getPlayerAddMessage(url: String, body: Map<String, String>) = sendChatMessage(url, body)

    fun getNewChatMessages(chatId: String, params: Map<String, String>) { viewModelScope.launch { newChatMessagesFetcher(this@PlayerViewModel, chatId, params) } }

    fun addDoubt(doubtId: String, params: Map<String, String>) { viewModelScope.launch { doubtSubmitter(this@PlayerViewModel, doubtId, params) } }

    fun ping(endpoint: String, payload: String) { viewModelScope.launch { pingRequester(this@PlayerViewModel, endpoint, payload) } }

    fun reportPlayerError(id: String) { viewModelScope.launch { addPlayerError(this@PlayerViewModel, id) } }

    fun getVideoList(courseId: String) { viewModelScope.launch { videoListFetcher(this@PlayerViewModel, courseId) } }

    /** The web video screen's list (its "url" extra names the list). */
    fun getApiData(url: String) = getVideoList(url)
    val videoListLiveData get() = videoListState
    val doubtResponseLiveData get() = addDoubtState
    /** Answers of doubts posted about a YouTube video (ResourceRouter kind 13). */
    val doubtLiveData get() = postDoubtState

    /** Posts [doubt] about the video at [videoUrl] to the doubt url of the home data. */
    fun postDoubt(videoUrl: String, doubt: String, context: android.content.Context) {
        // The doubt is sent as a two-entry map with the keys "videourl" and "doubt".
        viewModelScope.launch { PostDoubtCoroutine(this@PlayerViewModel, context, mapOf("videourl" to videoUrl, "doubt" to doubt)) }
    }

    fun getYoutubeList(playlistId: String, params: Map<String, String>) { viewModelScope.launch { youtubeListFetcher(this@PlayerViewModel, playlistId, params) } }

    fun getYoutubeVideoData(id: String) { viewModelScope.launch { fetchYoutubeVideoData(this@PlayerViewModel, id) } }

    fun getImpartusVideoUrl(id: String) { viewModelScope.launch { impartusVideoUrlFetcher(this@PlayerViewModel, id) } }

    /** Adds a note at [positionSec] (-1 = without a time) to the class's notes url; answer in addNoteState. */
    fun addNote(url: String, content: String, positionSec: Long) {
        viewModelScope.launch {
            // Content and position go in two separate maps. For example, addNote(url, "hi", -1)
            // sends {"content": "hi"} and {"position": -1}.
            dataRepository.addNativePlayerNote(url, mapOf("content" to content), mapOf("position" to positionSec))
                .collect(ResourceRouter(this@PlayerViewModel, 0))
        }
    }

    fun updateNote(noteId: String, patch: Map<String, String>) { viewModelScope.launch { UpdateNoteCoroutine(this@PlayerViewModel, noteId, patch) } }

    /**
     * Inside the launch, the two-argument call matches the imported helper, not this one-argument
     * member, so it does not recurse.
     */
    fun deleteNote(noteId: String) { viewModelScope.launch { deleteNote(this@PlayerViewModel, noteId) } }

    fun submitMcq(questionId: Int, option: String) { viewModelScope.launch { SubmitMcqCoroutine(this@PlayerViewModel, questionId, option) } }

    fun submitStreamFeedback(videoId: String, tags: ArrayList<String>, comment: String) { viewModelScope.launch { SubmitFeedbackCoroutine(this@PlayerViewModel, videoId, tags, comment) } }

    fun logDownload(videoId: String) { viewModelScope.launch { DownloadLogCoroutine(this@PlayerViewModel, videoId) } }

    /** The watch-position ping (DispatchTask kind 4): [videoId] is the ping url, [courseId] the position. */
    fun requestPlayerData(videoId: String?, courseId: String?) {
        viewModelScope.launch {
            // A null videoId ends the coroutine with nothing sent, and a null courseId is sent as
            // "".
            pingRequester(this@PlayerViewModel, videoId ?: return@launch, courseId ?: "")
        }
    }

    /** The players' chat poll: [courseId] is the chat's getchatsurl, [formList] its state (and doubtstate); answers go to newMessagesLiveData. */
    fun submitForm(courseId: String?, formList: Map<String, Any?>?) {
        viewModelScope.launch {
            // Values are turned into strings with a template, so null becomes the text "null". For
            // example, {"state": 3, "doubtstate": null} is sent as {"state": "3", "doubtstate":
            // "null"}. A null formList sends an empty map.
            newChatMessagesFetcher(this@PlayerViewModel, courseId ?: return@launch, formList.orEmpty().mapValues { "${it.value}" })
        }
    }

    fun fetchDetails(url: String?) {
        viewModelScope.launch {
            // A null url ends the coroutine without calling the repository.
            dataRepository.doFetchDetails(url ?: return@launch)
        }
    }

    fun submitFeedback(courseId: String?, feedback: String, ratingList: ArrayList<Int>) {
        viewModelScope.launch {
            // The repository result is posted to feedbackState as it is. Note that the arguments
            // are passed in the order courseId, ratingList, feedback.
            feedbackState.postValue(dataRepository.doSubmitFeedback(courseId, ratingList, feedback))
        }
    }

    fun selectItem(position: Int) {
        viewModelScope.launch {
            // The position is handed to the repository unchanged.
            dataRepository.doSelectItem(position)
        }
    }
}
