/*
 * Fetches TorteRa data through the repository inside viewModelScope and exposes each step as a
 * Resource in LiveData. fetchTorteRaData feeds torteRaLiveData, while fetchCoursewiseCategory
 * feeds responseLiveData for the course list screen.
 */
package `in`.quaralix.prep.ui.component.tortera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.config.ValueBox
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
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

    /**
     * The values are set directly, which is allowed because viewModelScope runs on the main
     * thread. Observers therefore see Loading before the result.
     */
    fun fetchTorteRaData(url: String) {
        viewModelScope.launch {
            torteRaLiveData.value = Resource.Loading()
            torteRaLiveData.value = dataRepository.fetchTorteRaData(url)
        }
    }

    /**
     * The values are posted rather than set. If Loading and the result are posted before the main
     * thread runs, an observer may only see the result. A response that is neither Success nor
     * DataError posts nothing, so the screen stays on Loading.
     */
    fun fetchCoursewiseCategory(url: String) {
        viewModelScope.launch {
            responseLiveData.postValue(Resource.Loading())
            val response = dataRepository.fetchSkvCoursewiseCategory(url)
            if(response is Resource.Success) {
                // The repository has already read the body into the category model.
                val temp: Any = response.data as Any
                responseLiveData.postValue(Resource.Success(temp))
            } else if(response is Resource.DataError) {
                // Only the error code is passed on; the screen shows its retry header.
                responseLiveData.postValue(Resource.DataError(response.errorCode ?: -1))
            }
        }
    }

}
