package `in`.quaralix.prep.ui.component.playerview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import kotlinx.coroutines.launch
import java.util.ArrayList

open class PlayerViewModel(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {
    val playerDataLiveData = MutableLiveData<Any>()

    val loadingLiveData = MutableLiveData<Any>()

    val feedbackLiveData = MutableLiveData<Any>()

    val bookmarkLiveData = MutableLiveData<Any>()

    val notesLiveData = MutableLiveData<Any>()

    val saveNotesLiveData = MutableLiveData<Any>()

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

    fun requestPlayerData(videoId: String?, courseId: String?) {
        viewModelScope.launch {
            dataRepository.doRequestPlayerData(videoId, courseId)
        }
    }

    fun submitForm(courseId: String?, formList: Map<String, Any?>?) {
        viewModelScope.launch {
            dataRepository.doSubmitForm(courseId, formList)
        }
    }

    fun fetchDetails(url: String?) {
        viewModelScope.launch {
            dataRepository.doFetchDetails(url)
        }
    }

    fun submitFeedback(courseId: String?, feedback: String, ratingList: ArrayList<Any>) {
        viewModelScope.launch {
            dataRepository.doSubmitFeedback(courseId, ratingList, feedback)
        }
    }

    fun selectItem(position: Int) {
        viewModelScope.launch {
            dataRepository.doSelectItem(position)
        }
    }
}
