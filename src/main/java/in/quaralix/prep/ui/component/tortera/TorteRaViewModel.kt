package `in`.quaralix.prep.ui.component.tortera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.config.ValueBox
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.manipulation.ParseData
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

@HiltViewModel
class TorteRaViewModel @Inject constructor(private val dataRepository: DataRepositorySource) :
    BaseViewModel() {

    val dataLiveData = MutableLiveData<Any>()
    val messageLiveData = MutableLiveData<Any>()
    val responseLiveData = MutableLiveData<Resource<Any>>()
    /** The TorteRa home list (TorteRaFragment). */
    val torteRaLiveData = MutableLiveData<Resource<Any>>()
    val errorMessage = MutableLiveData<ValueBox<String>>()

    fun fetchTorteRaData(url: String) {
        viewModelScope.launch {
            torteRaLiveData.value = Resource.Loading()
            torteRaLiveData.value = dataRepository.fetchTorteRaData(url)
        }
    }

    fun fetchCoursewiseCategory(url: String) {
        viewModelScope.launch {
            // Loading is posted first, so observers show progress before the repository call
            // returns.
            responseLiveData.postValue(Resource.Loading)
            val response = dataRepository.fetchSkvCoursewiseCategory(url)
            if(response is Resource.Success) {
                // Success data is turned back into a string and read as a JSON object; a body that
                // is not JSON throws inside the coroutine.
                val temp = ParseData.getInstance().parseTorteRaCategory(JSONObject(response.data.toString()))
                responseLiveData.postValue(Resource.Success(temp))
            } else if(response is Resource.Failure) {
                val errJson = response.error
                // This local shadows the outer response; only its message is passed on, and a null
                // message becomes the text "null".
                val response = ParseData.getInstance().parseResponse(errJson)
                responseLiveData.postValue(Resource.Failure(response.message.toString()))
            }
        }
    }

}
