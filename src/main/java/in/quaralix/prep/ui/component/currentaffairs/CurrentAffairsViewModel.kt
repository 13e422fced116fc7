package `in`.quaralix.prep.ui.component.currentaffairs

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.currentaffairs3.CaptureViewShareUri
import app.currentaffairs3.PlaystoreRatingRequester
import app.events.RatingState
import events.EventBus
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * newsState holds the loading, success or error result of the most recent date list request.
 */
class CurrentAffairsViewModel @Inject constructor(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {



    @JvmField
    val newsState = MutableLiveData<Resource<CurrentAffairsModel>>()

    @JvmField
    val datesState = MutableLiveData<Any?>()

    @JvmField
    val urlState = MutableLiveData<Any?>()

  val errorState = MutableLiveData<Any>()

    private var newsJob: Job? = null

    /**
     * Each call starts a new request in the view model scope, replacing any earlier one, and its result is posted to
     * newsState, after a loading state.
     */
    fun loadNewsDates(url: String) {
        newsJob?.cancel()
        newsJob = viewModelScope.launch {
            newsState.postValue(Resource.Loading())
            val result = dataRepository.fetchNewsDates(url)
            ensureActive()
            newsState.postValue(result)
        }
    }

    /**
     * Suspends until CaptureViewShareUri finishes on the given dispatcher, then returns its string
     * result.
     */
    suspend fun renderCard(context: Context, newsCardView: View): String {
        return withContext(Dispatchers.IO) { CaptureViewShareUri(newsCardView, context).capture().toString() }




    }

    /**
     * Loads one day's news items from [url]; the loading state and the result go to datesState,
     * tagged with [date]: all day pages share this view model, each takes only its own day's.
     */
    fun getNewsDetails(date: String, url: String) {
        viewModelScope.launch {
            datesState.value = Resource.LoadingInstance<Any>(date)
            dataRepository.fetchNewsDetails(url, date).collect {
                datesState.value = if (it is Resource.Success) Resource.SuccessInstance(it.data, date) else Resource.DataErrorInstance<Any>(it.errorCode ?: -1, date)
            }
        }
    }

    /** The repository under the name the rating request uses. */
    val repository: DataRepositorySource get() = dataRepository

    /**
     * Sends the rating from the rating card; loading and the answer go to urlState. Once it is
     * sent, the news pager (CurrentAffairsFragment) drops the rating card on a RatingState event.
     */
    fun submitRating(url: String, rating: String?) {
        viewModelScope.launch {
            PlaystoreRatingRequester(this@CurrentAffairsViewModel, url, rating).request()
            // Not cancellable: the first day page to drop its card ends the card's own view model.
            withContext(NonCancellable) { EventBus.events.emit(RatingState()) }
        }
    }
}
