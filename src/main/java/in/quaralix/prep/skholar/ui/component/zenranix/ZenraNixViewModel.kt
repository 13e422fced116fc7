/*
 * Holds the quiz screens' LiveData and fills it from the repository. Each fetch or submit method
 * first sets its own LiveData to Loading. It then collects the repository's flow in viewModelScope
 * into that same LiveData. They assign value directly, so they must be called on the main thread.
 * viewModelScope runs its collectors on the main dispatcher, which makes the later assignments
 * valid too.
 */
package `in`.quaralix.prep.skholar.ui.component.zenranix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.quaralix.prep.data.Resource
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource

class ZenraNixViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    init {
        // Created but never kept
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    /**
     * Not written by anything in this class.
     */
    val loadingState = MutableLiveData<Any>()

    val errorState = MutableLiveData<Any>()

    val questionState = MutableLiveData<Any>()

    /** The quiz dates of a section, grouped by month (QuizDatesModelResponse). */
    val quizDatesState = MutableLiveData<Any>()

    /** One quiz with its questions (QuizModelResponse). */
    val quizState = MutableLiveData<Any>()

    /** The score of a submitted quiz (SubmitQuizModelResponse). */
    val submitState = MutableLiveData<Any>()

    /**
     * Example: a call sets quizDatesState to Loading at once, and each result the flow emits then
     * replaces it in order.
     */
    fun fetchQuizDates(task: String, section: String) {
        quizDatesState.value = Resource.Loading<Any>()
        viewModelScope.launch { dataRepository.fetchQuizDates(task, section).collect { quizDatesState.value = it } }
    }

    fun fetchQuizForID(task: String, section: String, quizId: String) {
        quizState.value = Resource.Loading<Any>()
        viewModelScope.launch { dataRepository.fetchQuizForID(task, section, quizId).collect { quizState.value = it } }
    }

    /**
     * Every argument is passed through unchanged. As with the other methods, a repeated call
     * starts a second collector, and both write submitState.
     */
    fun submitQuizWithId(url: String, task: String, quizId: Int, timeTaken: String, answers: HashMap<String, String>) {
        submitState.value = Resource.Loading<Any>()
        viewModelScope.launch {
            dataRepository.submitQuizWithId(url, task, quizId, timeTaken, answers).collect { submitState.value = it }
        }
    }
}
