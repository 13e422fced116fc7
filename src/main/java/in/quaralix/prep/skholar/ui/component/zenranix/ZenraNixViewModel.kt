package `in`.quaralix.prep.skholar.ui.component.zenranix

import androidx.lifecycle.MutableLiveData as C_2
import androidx.lifecycle.viewModelScope
import `in`.quaralix.prep.data.Resource
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource

class ZenraNixViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    init {
        // Created but never kept
        C_2<Any>()
        C_2<Any>()
    }

    val loadingState = C_2<Any>()

    val errorState = C_2<Any>()

    val questionState = C_2<Any>()

    /** The quiz dates of a section, grouped by month (QuizDatesModelResponse). */
    val quizDatesState = C_2<Any>()

    /** One quiz with its questions (QuizModelResponse). */
    val quizState = C_2<Any>()

    /** The score of a submitted quiz (SubmitQuizModelResponse). */
    val submitState = C_2<Any>()

    fun fetchQuizDates(task: String, section: String) {
        quizDatesState.value = Resource.Loading<Any>()
        viewModelScope.launch { dataRepository.fetchQuizDates(task, section).collect { quizDatesState.value = it } }
    }

    fun fetchQuizForID(task: String, section: String, quizId: String) {
        quizState.value = Resource.Loading<Any>()
        viewModelScope.launch { dataRepository.fetchQuizForID(task, section, quizId).collect { quizState.value = it } }
    }

    fun submitQuizWithId(url: String, task: String, quizId: Int, timeTaken: String, answers: HashMap<String, String>) {
        submitState.value = Resource.Loading<Any>()
        viewModelScope.launch {
            dataRepository.submitQuizWithId(url, task, quizId, timeTaken, answers).collect { submitState.value = it }
        }
    }
}
