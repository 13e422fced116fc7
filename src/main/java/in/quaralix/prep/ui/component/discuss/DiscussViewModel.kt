package `in`.quaralix.prep.ui.component.discuss

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import java.util.HashMap
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.MultipartBody.Part as RequestPayload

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

    /**
     * Despite the name, the result is the repository's addComment response and is published to
     * commentsLiveData.
     */
    fun fetchData(url: String, headers: Map<String, String>?) {
        viewModelScope.launch {
            commentsLiveData.value = dataRepository.addComment(url, headers)
        }
    }

    /**
     * Publishes the full post list from loadAllPosts; headers may be null.
     */
    fun postData(url: String, headers: HashMap<String, Any>?) {
        viewModelScope.launch {
            postsLiveData.value = dataRepository.loadAllPosts(url, headers)
        }
    }

    /**
     * Loads comments and publishes them to commentsLiveData, the same stream fetchData writes, so
     * observers cannot tell which call produced a value.
     */
    fun putData(url: String, headers: HashMap<String, Any>?) {
        viewModelScope.launch {
            commentsLiveData.value = dataRepository.loadComments(url, headers)
        }
    }

    /**
     * Loads the user's own posts into postsLiveData, sharing that stream with postData.
     */
    fun deleteData(url: String, headers: HashMap<String, Any>?) {
        viewModelScope.launch {
            postsLiveData.value = dataRepository.loadSelfPosts(url, headers)
        }
    }

    /**
     * The result is set on the main dispatcher of viewModelScope, so observers get it on the main
     * thread.
     */
    fun uploadData(url: String, body: RequestPayload?) {
        viewModelScope.launch {
            uploadLiveData.value = dataRepository.uploadPostImage(url, body)
        }
    }

    /** Uploads a post or comment image; the answer (its address) goes to uploadLiveData. */
    fun uploadPostImage(url: String, part: MultipartBody.Part) = uploadData(url, part)

}
