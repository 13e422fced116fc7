package `in`.quaralix.prep.ui.component.testsection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import app.config.ValueBox
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.QuizOnDateModel
import `in`.quaralix.prep.data.dto.database.CacheTestInfo
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.SpeedTestDataModel
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestManipulatedModel
import java.util.HashMap
import java.util.TreeMap
import testsection.coroutines.LifecycleFactory
import testsection.coroutines.pauseTest
import testsection.coroutines.submitSuggestion as postSuggestion
import testsection.coroutines.prefetch
import testsection.coroutines.submitTest
import testsection.coroutines.submitCurrentAffairs
import app.callbacks.DeleteAllTestData
import app.callbacks.InsertTestData
import `in`.quaralix.prep.data.dto.currentaffairs.GkTestSubmitData
import `in`.quaralix.prep.data.dto.database.TestDataDto
import `in`.quaralix.prep.roomdatabase.AppDatabase
import kotlin.jvm.internal.Ref

class TestModuleViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    init {
        MutableLiveData<Any>()
    }

    val testRepository by lazy(LifecycleFactory)
    val testManipulatedData = MutableLiveData<TestManipulatedModel>()
    val sectionStatus = MutableLiveData<Resource<*>>()
    val sectionList = MutableLiveData<Any>()

    val cacheTestInfo = MutableLiveData<CacheTestInfo>()
    val answerList = MutableLiveData<Boolean>()
    val questionList = MutableLiveData<List<TestAppModel>>()
    val quizOnDateData = MutableLiveData<QuizOnDateModel>()

    init {
        MutableLiveData<Any>()
    }

    val sectionTimer = MutableLiveData<List<String>>()
    val sectionProgress = MutableLiveData<SpeedTestDataModel>()
    val selectedSection = MutableLiveData<Int>()
    val sectionResult = MutableLiveData<Resource<*>>()
    val errorMessage = MutableLiveData<ValueBox<String>>()

    init {
        MutableLiveData<Any>()
    }

    val sectionAnswers = MutableLiveData<HashMap<String, String>>()
    /** A question error report to send (SolutionModuleActivity observes it through ResourceObserver kind 15). */
    val reportData = MutableLiveData<ValueBox<`in`.quaralix.prep.data.dto.test.PostError>>()
    val sectionMarks = MutableLiveData<Any>()
    val testDataResponse = MutableLiveData<Resource<*>>()
    val sectionReview = MutableLiveData<Resource<*>>()
    val sectionSubmit = MutableLiveData<Resource<*>>()

    init {
        MutableLiveData<Any>()
    }

    val sectionLoading = MutableLiveData<Boolean>()
    val sectionFlags = MutableLiveData<HashMap<String, Boolean>>()
    val sectionNotes = MutableLiveData<Resource<*>>()

    val currentAffairsResponse = MutableLiveData<Resource<*>>()
    val solutionResponse = MutableLiveData<Resource<*>>()
    val sectionErrors = MutableLiveData<Resource<*>>()

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    fun selectSection(position: Int) {
        this.selectedSection.postValue(position)
    }

    /**
     * The message is wrapped in a ValueBox before posting. Any exception from posting or launching
     * is swallowed, so this call never fails for the caller.
     */
    fun postError(message: String) {
        try {
            this.errorMessage.postValue(ValueBox<String>(message))
            viewModelScope.launch { prefetch() }
        } catch (e: Exception) {
        }
    }

    /**
     * Counts questionList entries when isSection is true, and otherwise counts
     * quizOnDateData.qdata entries. It returns 0 when the value is absent, its list is null, or
     * reading it throws, so callers never see an exception.
     */
    fun getQuestionCount(isSection: Boolean): Int {
        if (isSection) {
            try {
                if (this.questionList.value != null) {
                    val questionList = this.questionList.value as List<*>?
                    return questionList?.size ?: 0
                }
            } catch (e: Exception) {
            }
        } else {
            try {
                if (this.quizOnDateData.value != null) {
                    val quizInfo = this.quizOnDateData.value as QuizOnDateModel?
                    val quizDataModels = quizInfo?.qdata
                    return quizDataModels?.size ?: 0
                }
            } catch (e: Exception) {
            }
        }

        return 0
    }

    override fun onCleared() {
    }

    @JvmName("quizOnDateValue")
    fun getQuizOnDateData(): QuizOnDateModel? {
        return quizOnDateData.value as QuizOnDateModel?
    }


    @JvmName("questionListValue")
    fun getQuestionList(): List<TestAppModel>? {
        return this.questionList.value
    }

    @JvmName("testManipulatedValue")
    fun getTestManipulatedData(): TestManipulatedModel? {
        return testManipulatedData.value as TestManipulatedModel?
    }

    fun loadTestInfo(cacheTestInfo: CacheTestInfo) {
        // The TreeMap re-sorts the section entries by their integer key, so TestManipulatedModel
        // always receives sections in ascending key order whatever order cacheTestInfo.questionSet
        // had. A null key in questionSet makes putAll throw, because natural ordering cannot
        // compare null.
        val treeMap = TreeMap<Int, SectionKeyValue>()
        treeMap.putAll(cacheTestInfo.questionSet)
        // The question list is published first and cacheTestInfo last, so anything reacting to
        // cacheTestInfo can rely on the question list and manipulated model already being set.
        questionList.postValue(cacheTestInfo.questionInfo)
        // The cast requires questionInfo to be an ArrayList at runtime. Any other List
        // implementation throws ClassCastException here, after questionList has already been set.
        testManipulatedData.postValue(
            TestManipulatedModel(
                cacheTestInfo.testResponseModel,
                cacheTestInfo.questionInfo as ArrayList<TestAppModel>,
                treeMap
            )
        )
        LargeDataHandler.getInstance()?.setLanguageType(cacheTestInfo.language)
        this.cacheTestInfo.postValue(cacheTestInfo)
    }

    /**
     * The submission is launched on this view model's scope, and the form, link and test id are
     * handed over as passed in.
     */
    fun submitForm(formData: HashMap<String, String>, testLink: String, mockTestId: String) {
        viewModelScope.launch { submitTest(this@TestModuleViewModel, testLink, mockTestId, formData) }
    }

    /** Sends the start-test form (stored form fields) to its link; the answer arrives on sectionSubmit. */
    fun submitForm(url: String, params: Map<String, String>) {
        viewModelScope.launch { testsection.coroutines.submitForm(this@TestModuleViewModel, url, params) }
    }

    /** How many questions under this key have been answered. */
    fun getAnswerCount(key: String?): Int =
        questionList.value?.count { it.key == key && it.selectionOption != -1 } ?: 0

    /** Forgets the loaded test, so a failed load leaves nothing behind for the next screen. */
    fun clearTestData() {
        testManipulatedData.postValue(null)
        questionList.postValue(null)
    }

    /**
     * Pauses the test on the server: the answers so far (JSON) with the question paper and part ids;
     * the answer arrives on sectionStatus.
     */
    fun pauseTestData(url: String, pauseData: String, qpi: String, userId: String, ppi: String) {
        viewModelScope.launch { pauseTest(this@TestModuleViewModel, url, pauseData, qpi, userId, ppi) }
    }

    /** The solutions of an attempt; the answer arrives on solutionResponse. */
    fun fetchSolution(id: String) {
        viewModelScope.launch { testsection.coroutines.fetchSolution(this@TestModuleViewModel, id) }
    }

    /** Feedback on a solution; the answer arrives on sectionResult. */
    fun submitSuggestion(url: String, params: Map<String, String>) {
        viewModelScope.launch { postSuggestion(this@TestModuleViewModel, url, params) }
    }

    // The screens read the loaded test under these names too.
    fun loadedTestData(): TestManipulatedModel? = getTestManipulatedData()

    @Suppress("UNCHECKED_CAST")
    fun loadedQuestions(): List<TestAppModel>? = questionList.value

    fun getQuestions(): List<TestAppModel>? = loadedQuestions()

    fun loadedQuizModel(): QuizOnDateModel? = getQuizOnDateData()

    fun getQuizOnDate(): QuizOnDateModel? = getQuizOnDateData()

    /** The question list as the solution toggles publish it. */
    val questionListData: MutableLiveData<List<TestAppModel>>
        get() = questionList


    /** Submits a current-affairs quiz; the scored answer arrives on sectionErrors. */
    fun sendQuizDataResponse(id: String, data: GkTestSubmitData) {
        viewModelScope.launch { submitCurrentAffairs(this@TestModuleViewModel, id, data) }
    }

    private fun testDataDao(): Ref.ObjectRef<TestDataDto> {
        val ref = Ref.ObjectRef<TestDataDto>()
        ref.element = AppDatabase.instance?.testDataDao()
        return ref
    }

    /**
     * Keeps the paused test for resuming: the cache holds one row, so the old one is cleared
     * before this test's JSON is written.
     */
    suspend fun insertCacheData(userName: String?, id: String, json: String) {
        val dao = testDataDao()
        DeleteAllTestData(dao)()
        InsertTestData(dao, id, json)()
    }

    /**
     * The cache holds only the row written by the last insertCacheData, which replaces any
     * earlier one, so no older entry is left to expire.
     */
    suspend fun deleteExpiredCacheData(userName: String?) {
    }

    /** Drops the cached test, so nothing stale is resumed. */
    suspend fun deleteAllTestRoomData(userName: String?) {
        DeleteAllTestData(testDataDao())()
    }
}
