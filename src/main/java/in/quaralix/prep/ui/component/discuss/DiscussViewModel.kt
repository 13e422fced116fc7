/*
 * Serves the discussion screens: each call launches a coroutine in viewModelScope, collects a
 * repository Flow and writes every emitted value into one of many untyped MutableLiveData fields.
 * Several calls share a LiveData, so observers must tell the answers apart by their type.
 * postsLiveData receives all posts, self posts and single posts; commentsLiveData receives
 * fetchData and putData; likesLiveData receives likes, unlikes and ratings. Parameter maps are
 * converted to strings before they reach the repository. Collection ends when viewModelScope is
 * cancelled as the view model is cleared.
 */
package `in`.quaralix.prep.ui.component.discuss

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.discuss.getPostRating
import app.discuss.uploadPostImageJob
import `in`.quaralix.prep.data.DataRepositorySource
import java.util.HashMap
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class DiscussViewModel(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {

    val accountDetailLiveData = MutableLiveData<Any>()

    val postsLiveData = MutableLiveData<Any>()
    val commentsLiveData = MutableLiveData<Any>()
    val likesLiveData = MutableLiveData<Any>()
    val reportLiveData = MutableLiveData<Any>()
    val deleteLiveData = MutableLiveData<Any>()
    val editLiveData = MutableLiveData<Any>()
    val shareLiveData = MutableLiveData<Any>()
    val followLiveData = MutableLiveData<Any>()
    val pollLiveData = MutableLiveData<Any>()
    val voteLiveData = MutableLiveData<Any>()
    val uploadLiveData = MutableLiveData<Any>()
    val profileLiveData = MutableLiveData<Any>()
    val categoryLiveData = MutableLiveData<Any>()

    val tagLiveData = MutableLiveData<Any>()
    val searchLiveData = MutableLiveData<Any>()

    val notifyLiveData = MutableLiveData<Any>()
    val statusLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val loadingLiveData = MutableLiveData<Any>()
    val resultLiveData = MutableLiveData<Any>()
    val messageLiveData = MutableLiveData<Any>()

    fun fetchData(url: String, headers: Map<String, String>?) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly from collect
            // is allowed. A null headers map becomes an empty map.
            dataRepository.discussaddComment(url, headers ?: emptyMap<String, String>()).collect { commentsLiveData.value = it }
        }
    }

    fun postData(url: String, headers: HashMap<String, Any>?) {
        viewModelScope.launch {
            // Answers from discussLoadAllPost go to postsLiveData.
            dataRepository.discussLoadAllPost(url, stringMap(headers)).collect { postsLiveData.value = it }
        }
    }

    fun putData(url: String, headers: HashMap<String, Any>?) {
        viewModelScope.launch {
            // Answers from discussloadComments share commentsLiveData with fetchData.
            dataRepository.discussloadComments(url, stringMap(headers)).collect { commentsLiveData.value = it }
        }
    }

    fun deleteData(url: String, headers: HashMap<String, Any>?) {
        viewModelScope.launch {
            // Answers from discussLoadSelfPost also land in postsLiveData.
            dataRepository.discussLoadSelfPost(url, stringMap(headers)).collect { postsLiveData.value = it }
        }
    }

    /**
     * Accepts a null part and writes to uploadLiveData, unlike uploadPostImage below.
     */
    fun uploadData(url: String, body: MultipartBody.Part?) {
        viewModelScope.launch {
            dataRepository.uploadPostImage(url, body).collect { uploadLiveData.value = it }
        }
    }

    /** Uploads a post's image; the answer (its address) goes to resultLiveData, which the composer observes. */
    fun uploadPostImage(url: String, part: MultipartBody.Part) = viewModelScope.launch { uploadPostImageJob(this@DiscussViewModel, url, part) }

    /**
     * Converts each value with toString, for example {page=2, limit=10} becomes
     * {"page":"2","limit":"10"}; a null map gives an empty map.
     */
    private fun stringMap(params: HashMap<String, Any>?): Map<String, String> =
        params?.mapValues { it.value.toString() } ?: emptyMap()

    /** The forum's categories with the first page of posts (BaseCategoryDiscussResponse). */
    fun loadCategories(url: String, params: HashMap<String, Any>) {
        viewModelScope.launch {
            dataRepository.discussgetCategoryList(url, stringMap(params)).collect { categoryLiveData.value = it }
        }
    }

    /** One post, opened by link (BasePostDiscussResponse, into postsLiveData). */
    fun loadSinglePost(url: String, params: HashMap<String, Any>) {
        viewModelScope.launch {
            dataRepository.discussLoadSinglePost(url, stringMap(params)).collect { postsLiveData.value = it }
        }
    }

    /** Like, unlike and rating answers share likesLiveData (BaseStringDiscussResponse). */
    fun addLike(url: String, params: HashMap<String, Any>) {
        viewModelScope.launch {
            dataRepository.discussaddLike(url, stringMap(params)).collect { likesLiveData.value = it }
        }
    }

    fun removeLike(url: String, params: HashMap<String, Any>) {
        viewModelScope.launch {
            dataRepository.discussremoveLike(url, stringMap(params)).collect { likesLiveData.value = it }
        }
    }

    fun submitRating(url: String, params: HashMap<String, Any>) {
        viewModelScope.launch {
            dataRepository.discusssubmitPostRating(url, stringMap(params)).collect { likesLiveData.value = it }
        }
    }

    /** The user's ratings of a post (BaseStringArrayDiscussResponse, into tagLiveData). */
    fun getRatings(url: String, params: HashMap<String, Any>) {
        // This method only calls getPostRating inside the coroutine; it writes no LiveData itself.
        viewModelScope.launch { getPostRating(url, stringMap(params)) }
    }

    /** A poll vote; the answer is the poll's result (BasePollResultResponse). */
    fun voteOnPoll(url: String, params: HashMap<String, Any>, option: Int) {
        viewModelScope.launch {
            // The chosen option is passed separately from the string parameters.
            dataRepository.discussaddVoteOnPoll(url, stringMap(params), option).collect { voteLiveData.value = it }
        }
    }

    /** Mute, block, report and unfollow: the answer names the action (BaseCategoryDiscussResponse). */
    fun muteUser(url: String, params: HashMap<String, Any>, userId: String) {
        viewModelScope.launch {
            // The target user id goes to the repository separately from the parameters; every
            // answer lands in followLiveData.
            dataRepository.discussmuteUser(url, stringMap(params), userId).collect { followLiveData.value = it }
        }
    }
    /** The forum leaderboard (BaseLeaderBoardDiscussResponse), into errorLiveData. */
    fun fetchLeaderBoard(url: String, params: Map<String, String>) {
        viewModelScope.launch {
            dataRepository.getLeaderBoard(url, params).collect { errorLiveData.value = it }
        }
    }
}
