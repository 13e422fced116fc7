/*
 * Runs either a timed test or a daily quiz on one screen, choosing the mode from the KEY_IS_TEST
 * intent extra. In test mode the loaded test reaches the screen through the view model's LiveData
 * or LargeDataHandler. Answers, marks and timings are kept on the TestAppModel entries of
 * testList, indexed by pager position. A pause or submit turns them into JSON with Moshi and sends
 * them through the view model, whose responses close the screen or open the summary. In quiz mode
 * a date bar offers other dates, and answers go onto the quiz data's qdata entries, which
 * submitDailyQuiz scores locally. The LoaderController singleton runs the countdown shown in
 * timerText and calls back onStateChanged; it is paused and resumed with the activity unless the
 * test has been submitted.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.analytics.EventTracker
import app.dispatch.ClickListener2
import app.dispatch.HiltInjectedActivity
import listener.IndexListener
import com.squareup.moshi.Moshi
import app.config.Constants
import app.config.DialogHelper
import app.config.SessionManager
import app.config.SnapToCenterHelper
import app.config.TestActionCallback
import app.config.TestNavigationListener
import timer.LoaderController
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityTestModuleBinding as TestModuleBinding
import app.pager.DateTabAdapter
import app.player.DialogClickListener
import filter.FilterPagerAdapter
import app.util.CommonUtils
import app.ui.events.UiActionRunnable
import helper.TestHelper
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.GkTestSubmitData
import `in`.quaralix.prep.data.dto.currentaffairs.QuizDataModel
import `in`.quaralix.prep.data.dto.database.CacheTestInfo
import `in`.quaralix.prep.data.dto.test.FilterModelData
import `in`.quaralix.prep.data.dto.test.PauseTestData
import `in`.quaralix.prep.data.dto.test.PauseTestInfo
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.SessionInfo
import `in`.quaralix.prep.data.dto.test.SubmitTestInfo
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestDialogInfo
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestManipulatedModel
import `in`.quaralix.prep.data.remote.moshiFactories.MyKotlinJsonAdapterFactory
import `in`.quaralix.prep.data.remote.moshiFactories.MyStandardJsonAdapters
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.views.LinearLayoutManagerWithSmoothScroller
import kotlinx.coroutines.launch
import listeners.OptionListener
import listeners.TestInteractionListener
import app.edge2.NetworkUtils
import observers.LiveDataObserver
import app.question.QuizPagerAdapter
import app.scroll.ScrollDispatcher
import app.discuss.CheckedChangeDispatcher
import app.callbacks.TestModuleClickListener
import app.callbacks.TestModuleTaskRunnable
import app.callbacks.TestPageChangeListener
import time.TimeSpan
import ui.TimerListener
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.TreeMap
import app.events.AppDispatchers
import `in`.quaralix.prep.data.dto.test.MarkSave
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Implements the timer, option, dialog, navigation and index callbacks, so the listener helpers
 * and DialogHelper dialogs built with `this` call back into this screen.
 */
@AndroidEntryPoint
class TestModuleActivity : HiltInjectedActivity(17),
    TimerListener, OptionListener, TestActionCallback, TestNavigationListener, TestInteractionListener, IndexListener {
    /**
     * Cast of the base binding; it holds because createBinding inflates exactly this type.
     */
    private val vb: TestModuleBinding
        get() = binding as TestModuleBinding
    /**
     * Cast of the base view model; it holds because getViewModelClass returns this class.
     */
    private val vm: TestModuleViewModel
        get() = viewModel as TestModuleViewModel

    /**
     * Set by submitTestData. While true, recordCurrentAnswer returns at once, and onResume/onPause
     * leave the timer alone. A successful pause response resets it before finishing.
     */
    private var submitted = false
    /**
     * Lets handleNoTestData seed lastTimeList with a starting reading only on the first delivery
     * of true.
     */
    private var isFirstLoad: Boolean = true
    /**
     * Selection of the question last shown (onSectionSelected), passed on in the FilterModelData
     * built by onFilterApplied.
     */
    private var selectedOption: Int = 0
    /**
     * Seconds spent on the daily quiz, set by submitDailyQuiz and shown by showScoreDialog.
     */
    private var timeTaken: Int = 0
    /**
     * Correct answers in the daily quiz, set by submitDailyQuiz and shown by showScoreDialog.
     */
    private var score: Int = 0
    /**
     * Timer text restored from the saved bundle or the cache entry. The text "null" counts as
     * absent, because getString(...).toString() turns a missing value into that text.
     */
    private var lastTimeText: String = ""
    /**
     * Taken from the test response's questionId. pauseTest sends the text "null" when it is
     * missing, and submitTestData needs it set.
     */
    var qpi: String? = null
    /**
     * Taken from the response's partId. It is optional in a submit, "null" in a pause and "" in
     * onSaveInstanceState when unset.
     */
    var ppi: String? = null
    /**
     * Position in sectionMap of the section now shown. onSectionChanged ignores a request for the
     * same position.
     */
    private var sectionIndex: Int = 0
    /**
     * Holds the response's solutionUrl. navigateToSummary sends the value "0" back to the loader
     * and any other value to the summary screen.
     */
    private var summaryUrl: String? = null
    /**
     * Holds the response's submitUrl. submitTestData sends the answers only when this is set.
     */
    private var testCode: String? = null
    /**
     * Holds the response's pauseUrl. Pausing needs it; without it a pause request just finishes
     * the screen.
     */
    var sessionKey: String? = null
    private var questionPosition: Int = 0
    /**
     * One entry per question, in pager order, so a pager position indexes straight into this list.
     */
    val testList = ArrayList<TestAppModel>()
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Timer readings for the current question's span: index 0 is its start and index 1 its end
     * while recordCurrentAnswer runs. Between calls it holds one reading, the start of the next
     * span.
     */
    private val lastTimeList = ArrayList<String>()
    /**
     * Section position to SectionKeyValue. The key is the section name shown in sectionNameText,
     * and the value is the pager position that onSectionChanged jumps to.
     */
    val sectionMap = TreeMap<Int, SectionKeyValue>()
    /**
     * Parses timer texts for comparison only, so the default time zone does not change which of
     * two readings is later.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss")
    /**
     * Dates offered in the daily-quiz date bar, copied from the view model's sectionTimer value.
     */
    val dateList = ArrayList<String>()
    var layoutManager: LinearLayoutManagerWithSmoothScroller? = null
    var snapHelper: SnapToCenterHelper? = null
    var dateAdapter: DateTabAdapter? = null
    var tabPosition: Int = 0
    /**
     * Section name to the question indices (as text) seen in that section. onSectionSelected adds
     * each index once, in the order first seen.
     */
    private val questionFilterMap = LinkedHashMap<String, ArrayList<String>>()
    var testModel: TestManipulatedModel? = null
    /**
     * Set when the timer's end state submits the daily quiz.
     */
    private var submitAfterLoad = false
    private var filterAdapter: FilterPagerAdapter? = null
    private var pendingRefresh = false
    /** False while the question pager is dragged or settling (TestPageChangeListener). */
    var pageIdle = true
    /** True from a "mark and next" tap until the pager has moved on (TestModuleClickListener). */
    var isSwitching = false

    // The links and lists of this attempt under the names the loaded-test handlers use
    // (ResourceCallbacks): the cache entry stores them in these roles (saveTestState).
    var solutionUrl: String?
        get() = summaryUrl
        set(value) { summaryUrl = value }
    var submitUrl: String?
        get() = testCode
        set(value) { testCode = value }
    var pauseUrl: String?
        get() = sessionKey
        set(value) { sessionKey = value }
    /**
     * Each of these getters returns the backing field itself, not a copy, so changes made through
     * either name are shared.
     */
    val questionSet: TreeMap<Int, SectionKeyValue> get() = sectionMap
    val questionList: ArrayList<TestAppModel> get() = testList
    val visitedQuestions: LinkedHashMap<String, ArrayList<String>> get() = questionFilterMap
    /** What the drawer task (ListLoadTask) filters by: the questions seen per section, and the
     *  section on show, which the drawer scrolls to. */
    val filterType: LinkedHashMap<String, ArrayList<String>> get() = questionFilterMap
    /**
     * The section position on show, read by the drawer task.
     */
    val filterValue: Int get() = sectionIndex
    /** Timer readings kept for the answer timing (recordCurrentAnswer). */
    val timerTexts: ArrayList<String> get() = lastTimeList
    /** The timer text restored from a saved instance, empty when there is none. */
    val remainingTime: String get() = if (lastTimeText == "null") "" else lastTimeText
    /** A submit made in the background (no progress dialog). */
    var silentSubmit = false
    /**
     * The same flag as silentSubmit under another name.
     */
    val is_sync_ui: Boolean get() = silentSubmit
    /** The date bar (daily quiz): dates, adapter and the snapped position. */
    val itemList: ArrayList<String> get() = dateList
    val dateTabAdapter: DateTabAdapter? get() = dateAdapter
    /**
     * Reads and writes tabPosition, the snapped date in the date bar.
     */
    var selectedPosition: Int
        get() = tabPosition
        set(value) { tabPosition = value }

    companion object {
        /** Read by ClickListener2 to load this screen's class ahead of its start. */
        @JvmField
        var defaultFlags = 0
        /**
         * First question's position, used where the code reads the test's opening timer value or
         * first language.
         */
        const val DEFAULT_INDEX: Int = 0

        /**
         * Reads "HH:mm:ss" in UTC, so the epoch milliseconds equal the time of day. For example,
         * "00:10:00" gives 600 and "01:02:03" gives 3723. A null or unparseable text leaves date
         * null, and `!!` then throws NullPointerException to the caller.
         */
        @JvmStatic
        fun parseTimeToSeconds(timeStr: String?): Long {
            val dateFormat = SimpleDateFormat("HH:mm:ss")
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val date: Date? = try {
                dateFormat.parse(timeStr)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            return date!!.time / 1000
        }
    }

    override fun createBinding(): TestModuleBinding = TestModuleBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<TestModuleViewModel> = TestModuleViewModel::class.java

    /**
     * The quiz branch of onAfterCreate makes the content visible once its data and timer are set
     * up.
     */
    override fun initViews() {
        vb.contentLayout.visibility = View.INVISIBLE
    }

    /**
     * Branches on KEY_IS_TEST: the test path wires drawer, filters and answer buttons, and the
     * quiz path builds the date bar and starts the timer. The done, submit, pause, question-paper
     * and instructions buttons are wired for both at the end.
     */
    override fun onAfterCreate(savedInstanceState: Bundle?) {
        LargeDataHandler.getInstance()?.setObserveLanguage(false)
        // Tints the up arrow with a colour resource; SRC_ATOP keeps the icon's shape and replaces
        // its colour.
        var upArrow = resources.getDrawable(2131231615)
        upArrow.setColorFilter(
            resources.getColor(2131099693),
            PorterDuff.Mode.SRC_ATOP
        )
        vb.toolbar.navigationIcon = upArrow
        setSupportActionBar(vb.toolbar)
        // Show back button
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Lock mode 1 of DrawerLayout keeps the drawer closed against swipes. onFilterApplied
        // opens it from code.
        vb.drawerLayout.setDrawerLockMode(1)
        if (intent.extras!!.getBoolean(Constants.KEY_IS_TEST)) {
            LargeDataHandler.getInstance()?.setTestVpCurrentItem(0)
            // A bundle exists only when the activity is recreated, so a fresh start uses the
            // test's own timer values instead.
            if (savedInstanceState != null && savedInstanceState.containsKey("last_time")) {
                lastTimeText = savedInstanceState.getString("last_time").toString()
            }
            if (savedInstanceState != null && savedInstanceState.containsKey("id")) {
                val id = savedInstanceState.getString("id").toString()
                vb.titleText.text = id
            }
            // Drops filter data from an earlier attempt before a new FilterPagerAdapter is bound
            // to the section tabs.
            LargeDataHandler.getInstance()?.clearFilterModelData()
            filterAdapter = FilterPagerAdapter(supportFragmentManager, 0)
            vb.filterPager.adapter = filterAdapter
            vb.sectionTabs.setupWithViewPager(vb.filterPager)

            // open drawer view
            vb.drawerIcon.setOnClickListener(TestModuleClickListener(this, 5))

            var viewModel1 = vm

            // A model already held by LargeDataHandler goes straight into the LiveData, which
            // fires handleTestData and the loaded-test observer. Without one, answerList is set to
            // true, which runs handleNoTestData.
            val testManipulatedModel = LargeDataHandler.getInstance()?.testManipulation
            if (testManipulatedModel != null) {
                viewModel1.testManipulatedData.value = testManipulatedModel
                viewModel1.questionList.value = testManipulatedModel.restructuredModelList
            } else {
                LargeDataHandler.getInstance()?.setObserve(true)
                viewModel1.answerList.value = true
            }
            // Cleared after the handover, so the handler no longer holds this model.
            LargeDataHandler.getInstance()?.clearTestManipulatedModel()

            vb.markButton.setOnClickListener(TestModuleClickListener(this, 12))
            vb.nextButton.setOnClickListener(TestModuleClickListener(this, 13))
            vb.clearButton.setOnClickListener(TestModuleClickListener(this, 0))
            vb.submitFab.setOnClickListener(TestModuleClickListener(this, 1))
            vb.filterIcon.setOnClickListener(TestModuleClickListener(this, 2))
            vb.sectionSelector.setOnClickListener(TestModuleClickListener(this, 3))
            vb.questionPager.addOnPageChangeListener(TestPageChangeListener(this))
            vb.sectionSelector.setOnClickListener(TestModuleClickListener(this, 4))
            vb.languageSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 2))
        } else {
            var viewModel1 = vm
            val instance = LargeDataHandler.getInstance()
            // The quiz path needs quizOnDateModel from LargeDataHandler; the date list comes from
            // quizQuestionDates when that is present.
            if (instance?.quizOnDateModel != null) {
                val quizOnDateModel = LargeDataHandler.getInstance()?.quizOnDateModel!!
                viewModel1.quizOnDateData.value = null
                viewModel1.quizOnDateData.value = quizOnDateModel
                if (LargeDataHandler.getInstance()?.quizQuestionDates != null) {
                    viewModel1.sectionTimer.value =
                        LargeDataHandler.getInstance()?.quizQuestionDates!! as List<String>
                }
            } else {
                // finish() does not return from this method, so the steps below still run on this
                // path.
                finish()
            }
            layoutManager = LinearLayoutManagerWithSmoothScroller(0, false)
            vb.dateBar.dateRecycler.layoutManager = layoutManager
            vb.topBarLayout.visibility = View.GONE
            vb.languageLayout.visibility = View.GONE
            vb.titleText.setText("Daily Quiz")
            vb.filterIcon.visibility = View.GONE

            // A missing date list makes `!!` throw; the list is then cleared and the screen
            // finishes on the next check.
            try {
                dateList.addAll(viewModel1.sectionTimer.getValue()!!)
            } catch (e: Exception) {
                dateList.clear()
            }
            if (dateList.isEmpty()) {
                finish()
            }
            val myCal = Calendar.getInstance()
            // KEY_DATE is split as "year-month-day". The month part is 1-based in the extra and
            // 0-based in Calendar, so a middle part of 3 sets Calendar month 2. The time of day
            // stays the current one.
            val myDate = (intent?.extras!!.getString(Constants.KEY_DATE))!!.split("-")
            myCal[myDate[0].toInt(), myDate[1].toInt() - 1] = myDate[2].toInt()

            vb.dateBar.dayHeader.dayText.setText(
                SimpleDateFormat("dd", Locale.ENGLISH).format(myCal.time)
            )
            vb.dateBar.dayHeader.monthText.setText(
                SimpleDateFormat(
                    "MMM",
                    Locale.ENGLISH
                ).format(myCal.time)
            )
            // Position of the opened date in the bar, or -1 when the list does not contain it.
            val index = dateList.indexOf(intent?.extras!!.getString(Constants.KEY_DATE)!!)
            val screenWidth =
                (window.windowManager.defaultDisplay.width)
            dateAdapter = DateTabAdapter(
                this@TestModuleActivity, this@TestModuleActivity,
                dateList,
                screenWidth,
                false,
                true,
                intent?.extras!!.getString(Constants.KEY_DATE)!!
            )
            vb.dateBar.dateRecycler.adapter = dateAdapter

            // Scrolls to one item before the opened date when there is one: index 4 scrolls to 3,
            // and index 0 scrolls to 0. Nothing scrolls when the date is absent.
            if (index != -1) {
                if (index - 1 != -1) {
                    vb.dateBar.dateRecycler.scrollToPosition(index - 1)
                } else vb.dateBar.dateRecycler
                    .scrollToPosition(index)
            }

            snapHelper = SnapToCenterHelper()
            snapHelper!!.attachToRecyclerView(vb.dateBar.dateRecycler)
            // Calculate today (center) item width
            val screenWidth2 =
                (window.windowManager.defaultDisplay.width)
            // One fifth of the display width; a 1080 px wide display gives 216 px for the centre
            // item.
            val itemWidth2 = screenWidth2 / 5

            val params = RelativeLayout.LayoutParams(
                itemWidth2,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )

            // Apply layout params to today (center) item view
            vb.dateBar.todayLayout.layoutParams = params
            vb.dateBar.todayLayout.setOnClickListener(ClickListener2(5))
            // left scroller
            vb.dateBar.leftScroller.setOnClickListener(TestModuleClickListener(this, 6))
            // Attach scroll listener
            vb.dateBar.dateRecycler.addOnScrollListener(ScrollDispatcher(this, 2))
            vb.dateBar.dateBarLayout.visibility = View.VISIBLE

            // The quiz timer counts down from the quiz's timeallotted; a null value leaves the
            // clock null. The pager then gets a QuizPagerAdapter over the quiz data, and the timer
            // starts.
            try {
                if (vm.getQuizOnDateData() == null) {
                    finish()
                    return
                }
                vb.contentLayout.visibility = View.VISIBLE
                vb.submitFab.visibility = View.GONE
                LoaderController.getInstance().textView = vb.timerText
                LoaderController.getInstance().clock =
                    vm.getQuizOnDateData()?.timeallotted
                        ?.let { TimeSpan(it.toLong()) }
                        ?.let { TimeSpan(it) }
                LoaderController.getInstance().listener = this
                LoaderController.getInstance().updateDisplay()
                val vp = vb.questionPager
                try {
                    // Refreshes any existing adapter before a new one replaces it; failures in
                    // either step are ignored.
                    if (vp.adapter != null) vp.adapter?.notifyDataSetChanged()
                } catch (e: java.lang.Exception) {
                }
                try {
                    val adapter = QuizPagerAdapter(
                        supportFragmentManager,
                        intent.extras!!
                            .getBoolean(Constants.KEY_IS_TEST),
                        false,
                        testList,
                        vm.getQuizOnDateData()
                    )
                    vp.adapter = adapter
                } catch (e: java.lang.Exception) {
                }
                try {
                    LoaderController.getInstance().start2(false)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // These buttons are wired in both modes; each TestModuleClickListener id selects the
        // action.
        vb.doneButton.setOnClickListener(TestModuleClickListener(this, 7))
        vb.submitButton.setOnClickListener(TestModuleClickListener(this, 8))
        vb.pauseButton.setOnClickListener(TestModuleClickListener(this, 9))
        vb.questionPaperLayout.setOnClickListener(TestModuleClickListener(this, 10))
        vb.instructionsButton.setOnClickListener(TestModuleClickListener(this, 11))
    }

    /**
     * Never calls super, so back never closes the screen directly. An open drawer closes first.
     * Otherwise test mode shows the two-button alert and quiz mode the confirm alert, and their
     * callbacks decide whether to pause, submit or leave.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        try {
            if (vb.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                vb.drawerLayout.closeDrawer(Gravity.RIGHT)
            } else {
                if ((intent.extras!!.getBoolean(Constants.KEY_IS_TEST))) {
                    DialogHelper.getInstance().showTwoButtonAlert(this, this)
                } else {
                    DialogHelper.getInstance().showConfirmAlert(
                        this, this, getString(2131951932),
                        getString(2131951931),
                        getString(2131951856), getString(2131951715), false, true, true
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Quiz mode observes only the quiz submit result. Test mode observes the pause, submit,
     * loaded-test, no-test, cache and drawer-navigation results, each routed to one handler below.
     */
    override fun setupListeners() {
        if (!(intent.extras!!.getBoolean(Constants.KEY_IS_TEST))) {
            LiveDataObserver.observe(
                this,
                vm.sectionErrors, this::handleCurrentAffairsDataResponse
            )
        } else {
            LiveDataObserver.observe(
                this,
                vm.sectionMarks, this::closeFilterQuestionChange
            )
            LiveDataObserver.observe(
                this,
                vm.sectionReview, this::handleTestSubmitDataResponse
            )
            LiveDataObserver.observe(
                this,
                vm.sectionStatus, this::handlePauseTestDataResponse
            )
            LiveDataObserver.observe(
                this, vm.testManipulatedData,
                this::handleTestData
            )
            // The loaded test builds the question pages and shows them (ResourceCallbacks id 2).
            LiveDataObserver.observe(
                this, vm.testManipulatedData,
                app.callbacks.ResourceCallbacks(1, this, TestModuleActivity::class.java, "onTestModelLoaded", "onTestModelLoaded(Ljava/lang/Object;)Ljava/lang/Object;", 0, 2)
            )
            LiveDataObserver.observe(
                this, vm.answerList,
                this::handleNoTestData
            )
            LiveDataObserver.observe(
                this, vm.cacheTestInfo,
                this::reloadOldFragmentInstance
            )
            LiveDataObserver.observe(
                this,
                vm.sectionList,
                this::changeFilterQuestion
            )
        }
    }

    /**
     * All observation is set up in setupListeners.
     */
    override fun setupObservers() {}

    /**
     * Mark for review (marked) or clear (not marked) on the question at [position]; the page shown
     * is told through a MarkSave event by the click listener.
     */
    fun updatePage(position: Int, marked: Boolean) = onMarkChanged(position, marked)

    /**
     * Ids outside testList are ignored, so a late callback for a missing page changes nothing.
     */
    override fun onMarkChanged(id: Int, marked: Boolean) {
        if (id >= 0) {
            try {
                if (id < testList.size) {
                    testList[id].setMarked(marked)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A null model clears testModel and leaves the ids and links from an earlier model in place.
     */
    private fun handleTestData(testManipulatedModel: TestManipulatedModel?) {
        when (testManipulatedModel == null) {
            true -> {
                testModel = null
            }

            false -> {
                testModel = testManipulatedModel
                updateLanguageLabels(testModel)
                // The ids and links of this attempt, in the roles the cache entry gives them
                // (saveTestState): paper and part ids, pause link, submit link, solution link.
                val response = testManipulatedModel.response
                qpi = response.questionId
                ppi = response.partId
                sessionKey = response.pauseUrl
                testCode = response.submitUrl
                summaryUrl = response.solutionUrl
            }
        }
    }

    /**
     * On true, testList becomes a copy of the view model's questions, and the timer shows the
     * restored time or else the first question's sessionData[1]. The list needs at least one
     * question. On the first load the same value becomes the opening reading in lastTimeList, so
     * the first recordCurrentAnswer has a start. False finishes the screen.
     */
    private fun handleNoTestData(value: Boolean) {
        when (value) {
            true -> {
                testList.clear()
                testList.addAll((vm.questionList.value!!))
                val lastTime = if (!lastTimeText.isEmpty() && lastTimeText != "null")
                    (
                            lastTimeText) else (testList[DEFAULT_INDEX].sessionData[1])
                vb.timerText.text = lastTime

                if (isFirstLoad) {
                    if (lastTimeText.isEmpty() || lastTimeText.equals("null")) {
                        lastTimeList.add(testList[DEFAULT_INDEX].sessionData[1])
                    } else {
                        lastTimeList.add(lastTimeText)
                    }
                    isFirstLoad = false
                }
            }

            false -> {
                finish()
            }
        }
    }

    /**
     * Needs two languages. With exactly one, the first label is set and the get(1) failure is
     * swallowed by the catch.
     */
    fun updateLanguageLabels(testManipulatedModel: TestManipulatedModel?) {
        try {
            if (testManipulatedModel != null && testManipulatedModel.response.settings.languages != null) {
                val languages = testManipulatedModel.response.settings?.languages
                if (languages!!.size > 0) {
                    vb.firstLanguageText.text = testManipulatedModel.response.settings.languages[DEFAULT_INDEX]
                    vb.secondLanguageText.text = testManipulatedModel.response.settings.languages.get(1)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Jumps without animation; used for the drawer's section list.
     */
    private fun changeFilterQuestion(position: Int) {
        vb.questionPager.setCurrentItem(position, false)
    }

    /**
     * A question picked in the drawer closes the drawer before the jump.
     */
    private fun closeFilterQuestionChange(position: Int) {
        vb.drawerLayout.closeDrawer(Gravity.RIGHT)
        vb.questionPager.setCurrentItem(position, false)
    }

    /**
     * Id 2 pauses when questions exist and a pause link is set, and otherwise finishes. Id 1
     * submits, recording the current answer first. Id 3 submits the daily quiz, and id 6 finishes.
     * Other ids do nothing.
     */
    override fun onPositionChanged(id: Int) {
        // handle position
        if (id == 2) {
            if (vm.getQuestionCount(intent.extras!!.getBoolean(Constants.KEY_IS_TEST)) > 0) {
                if (sessionKey != null) {
                    pauseTest()
                } else finish()
            } else finish()
        } else if (id == 1) {
            // submit
            if (vm.getQuestionCount(intent.extras!!.getBoolean(Constants.KEY_IS_TEST)) > 0) {
                submitTestData(false /*from support option click*/)
            } else finish()
        } else if (id == 3) {
            submitDailyQuiz()
        } else if (id == 6) {
            finish()
        }
    }

    /**
     * Only a test with a pause link can be paused; every other case closes the screen.
     */
    override fun onPauseRequested() {
        if (intent.extras!!.getBoolean(Constants.KEY_IS_TEST)) {
            if (sessionKey != null) {
                pauseTest()
            } else finish()
        } else finish()
    }

    /**
     * Ids outside testList are ignored, as in onMarkChanged.
     */
    override fun onExpandChanged(id: Int, expanded: Boolean) {
        if (id >= 0) {
            try {
                if (id < testList.size) {
                    testList[id].setExpanded(expanded)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Closes the current question's time span, builds the answer map from testList, and adds a
     * placeholder entry "0". It then sends the remaining timer text (encoded only when a session
     * token exists, else null), the current question id and the ids as JSON. The response reaches
     * handlePauseTestDataResponse. Any failure is printed and no pause is sent.
     */
    fun pauseTest() {
        try {
            val list = testList
            val questionIndex = list[vb.questionPager.currentItem].questionIndex
            val key = list[vb.questionPager.currentItem].key
            recordCurrentAnswer(questionIndex)

            val isMarkedRaw = list[0].selectionOption
            val submitMap: MutableMap<String?, PauseTestInfo> =
                TestHelper.getInstance().buildAnswerMap(list)
            // Put after the helper has built the map, so it replaces anything the helper stored
            // under "0".
            submitMap["0"] = PauseTestInfo("0", "", ArrayList(), "")

            val testDate = vb.timerText.text.toString()
            var date: String? = null
            if (SessionManager.token != null) date =
                SessionManager.toJsonValue(testDate)
            val pauseTestData = PauseTestData(submitMap, date, list[vb.questionPager.currentItem].questionId)
            try {
                // The countdown stops before the request, so it does not run on while the pause is
                // in flight.
                LoaderController.getInstance().pause()
            } catch (e: java.lang.Exception) {
            }

            // Built per call with the project's adapter factories, the same setup as saveTestState
            // and submitTestData.
            val moshiBuilder = Moshi.Builder()
            moshiBuilder.add(MyKotlinJsonAdapterFactory())
            moshiBuilder.add(MyStandardJsonAdapters.FACTORY)
            val moshi = moshiBuilder.build()
            val adapter = moshi.adapter(PauseTestData::class.java)

            if (ppi == null) ppi = "null"
            if (qpi == null) qpi = "null"

            // The callers here check sessionKey before calling, so `!!` holds on those paths.
            vm.pauseTestData(sessionKey!!, adapter.toJson(pauseTestData), qpi!!, "0", ppi!!)
            if (EventTracker.getInstance() != null) {
                EventTracker.logContentEvent(
                    applicationContext,
                    "pause_" + vb.titleText.text,
                    "pause_test",
                    "user_tests_events"
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scores only the answered questions. selectedOption is 0-based and is stored and compared as
     * +1 against copt. For example, copt 2 with selectedOption 1 gives "1;2;2;<lastTime>" and adds
     * one point. An unanswered question (-1) gets no map entry.
     */
    fun submitDailyQuiz() {
        val map: MutableMap<String, String> = HashMap<String, String>()
        val list1: List<QuizDataModel> = vm.getQuizOnDateData()!!.qdata!!

        var score = 0
        for (key in list1.indices) {
            if (vm.getQuizOnDateData()!!.qdata!![key].selectedOption != -1) {
                val correctOption = vm.getQuizOnDateData()!!.qdata!![key].copt
                val selectedOption = vm.getQuizOnDateData()!!.qdata!![key].selectedOption + 1

                var correct = "0"
                if (correctOption != null && correctOption == selectedOption) {
                    correct = "1"
                    score += 1
                }
                val fvalue = correct + ";" +
                        (vm.getQuizOnDateData()!!.qdata!![key].selectedOption + 1) + ";" + (vm.getQuizOnDateData()!!
                    .qdata!![key].copt) + ";" + vm.getQuizOnDateData()!!.qdata!![key].lastTime

                map[key.toString()] = fvalue
            }
        }

        // Allotted seconds minus those still on the timer: 300 allotted with "00:03:20" left gives
        // 300 - 200 = 100 seconds.
        val timeTaken = (vm.getQuizOnDateData()!!.timeallotted!!.toLong()) - parseTimeToSeconds(vb.timerText.text.toString())
        try {
            LoaderController.getInstance().reset()
        } catch (ignored: java.lang.Exception) {
        }

        this.score = score
        this.timeTaken = timeTaken.toInt()
        // The result goes out under the KEY_QUIZ_ID extra; the response reaches
        // handleCurrentAffairsDataResponse through sectionErrors.
        vm.sendQuizDataResponse(
            intent?.extras!!.getString(Constants.KEY_QUIZ_ID)!!,
            GkTestSubmitData(
                vm.getQuizOnDateData()?.quizId!!,
                timeTaken, score, map
            )
        )
    }

    /**
     * With fromSupportOption, only the confirm alert shows; its confirm runs onConfirm, which
     * submits without recording the current answer. Otherwise the keyboard is hidden and the
     * pause-test dialog opens over testList. It is told whether the solution link is "0", the case
     * navigateToSummary sends back to the loader.
     */
    fun submitTest(fromNotification: Boolean, fromSupportOption: Boolean) {
        val summaryUrl: String?
        try {
            if (fromSupportOption) {
                DialogHelper.getInstance().showConfirmAlert(
                    this, this,
                    "Submit Test", "Are you sure to submit the test ?",
                    "Submit",
                    "Cancel", false, true, false
                )
                return
            }
            hideKeyboard()
            summaryUrl = this.summaryUrl
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            DialogHelper.getInstance().showPauseTestDialog(
                this, testList,
                this, (
                    summaryUrl != null) && (summaryUrl == "0"), fromSupportOption,
                fromNotification
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemSelected(sectionIndex: String?) {
    }

    override fun onActionSelected(actionName: String?, b: Boolean) {
    }

    /**
     * Nothing happens when the date at progressCount is the one already open. Otherwise a themed
     * confirm dialog asks first, and its positive button hands progressCount to
     * DialogClickListener.
     */
    override fun onProgress(progressCount: Int) {
        if (intent?.extras!!.getString(Constants.KEY_DATE)!! != dateList.get(progressCount)) {
            val loginPref = getSharedPreferences("LoginPref", 0)
            val editor = loginPref.edit()
            // custom style alert
            val builder = AlertDialog.Builder(
                this, if (!loginPref.getBoolean("nightmode", false)) 2132017548
                else 2132017549
            )
            builder.setMessage("Are you sure you want to switch to a new date ? This will abort current active quiz.")

            // Set the positive button
            builder.setPositiveButton("Switch Date",
                DialogClickListener(this, progressCount)
            )

            // Set the negative button
            builder.setNegativeButton("Cancel", null)
            builder.show()
        }
    }


    /**
     * A solution link of "0" reopens the loader for the same test code. Any other link opens
     * SummaryAnalyticsActivity with it, titled by the exam-name extra or else the screen title.
     * With no link the screen just finishes; each path ends this activity.
     */
    fun navigateToSummary() {
        if (NetworkUtils((applicationContext)).shouldPromptNewUser()) EventTracker.getInstance()!!.logCampaignSignup(
            applicationContext
        )
        val summaryUrl = this.summaryUrl
        if (summaryUrl != null && summaryUrl == "0") {
            startActivity(
                Intent(applicationContext, TestLoaderActivity::class.java)
                    .putExtra(Constants.KEY_IS_TEST, true)
                    .putExtra("com.bundle.part.test", true)
                    .putExtra(Constants.KEY_TEST_CODE, intent.extras!!.getString(Constants.KEY_TEST_CODE))
            )
            finish()
        } else if (this.summaryUrl != null) {
            vm.getQuestionList()

            val examName = (if (intent.hasExtra("com.bundle.exam.name")) intent.extras!!
                .getString((("com.bundle.exam.name"))) ?: "" else "")

            startActivity(
                Intent(this@TestModuleActivity, SummaryAnalyticsActivity::class.java)
                    .putExtra("summerUrl", this.summaryUrl)
                    .putExtra(Constants.KEY_IS_TEST, true)
                    .putExtra("from_test", "from_test")
                    .putExtra("exam_name", "" + examName.ifEmpty { vb.titleText.text.toString() })
            )
            finish()
        } else finish()
    }

    /**
     * Its buttons lead to onDismissed ("Submit again") or onCancelled ("Exit").
     */
    override fun showClearDataAlert() {
        try {
            DialogHelper.getInstance().showConfirmAlert(
                this, this,
                "Alert !!!", "All " + vb.titleText.text + " data will be cleared",
                "Submit again", "Exit", true, false, false
            )
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Finishes first, then clears LargeDataHandler's shared data.
     */
    override fun onCancelled() {
        try {
            finish()
            LargeDataHandler.getInstance()?.clear()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Passes true, so the current question's time span is not closed before sending.
     */
    override fun onConfirm() {
        try {
            submitTestData(true)
        } catch (e: Exception) {
        }
    }

    /**
     * Restarts through the loader with the id, date and quiz-id extras; each must be present or
     * `!!` throws.
     */
    override fun onDismissRequested() {
        startActivity(
            Intent(
                applicationContext,
                TestLoaderActivity::class.java
            ).putExtra(Constants.KEY_RESTART, true)
                .putExtra(Constants.KEY_ID, intent?.extras!!.getString(Constants.KEY_ID)!!)
                .putExtra(Constants.KEY_DATE, intent?.extras!!.getString(Constants.KEY_DATE)!!)
                .putExtra(Constants.KEY_QUIZ_ID, intent?.extras!!.getString(Constants.KEY_QUIZ_ID)!!)
        )
        finish()
    }

    /**
     * State 1 turns the timer text red. State 5 stops the timer and shows the wait dialog, then
     * submits the daily quiz or the test. A test with no questions just finishes.
     */
    override fun onStateChanged(timerState: Int) {
        if (timerState == 1) {
            vb.timerText.setTextColor(Color.RED)
        } else if (timerState == 5) {
            try {
                LoaderController.getInstance().reset()
            } catch (ignored: Exception) {
            }
            hideKeyboard()
            DialogHelper.getInstance().showWaitDialog(this)

            if (!(intent.extras!!.getBoolean(Constants.KEY_IS_TEST))) {
                submitAfterLoad = true
                submitDailyQuiz()
            } else {
                if (vm.getQuestionCount(intent.extras!!.getBoolean(Constants.KEY_IS_TEST)) > 0) {
                    submitTestData(false /*from support option click*/)
                } else finish()
            }
        }
    }

    /**
     * The branch is chosen by the quiz data's own timeTaken field. The text shows score and
     * timeTaken from submitDailyQuiz: plain seconds in the first branch,
     * CommonUtils.formatDuration in the second.
     */
    fun showScoreDialog() {
        if (vm.getQuizOnDateData()?.timeTaken!! <= 59) {
            DialogHelper
                .showSummaryDialog(
                    this, "You have scored " + score + " out of " +
                            vm.getQuizOnDateData()?.qdata?.size + " in " + timeTaken + " seconds", this,
                    true
                )
        } else {
            DialogHelper
                .showSummaryDialog(
                    this, "You have scored " + score + " out of " +
                            vm.getQuizOnDateData()?.qdata?.size + " in " + CommonUtils.formatDuration(timeTaken), this,
                    true
                )
        }
    }

    /**
     * The input manager is fetched once and reused. With no focused view, `!!` throws and the
     * catch prints it.
     */
    fun hideKeyboard() {
        try {
            if (inputMethodManager == null) inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputMethodManager!!.isAcceptingText()) inputMethodManager!!.hideSoftInputFromWindow(
                getCurrentFocus()!!.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * timeleft holds what saveTestState stored there, a count of seconds as text. Entries 0 to
     * size-1 of questionSet are copied into sectionMap by position, and each must exist for `!!`
     * to hold.
     */
    private fun reloadOldFragmentInstance(cacheTestModel: CacheTestInfo?) {
        if (cacheTestModel != null) {
            lastTimeText = cacheTestModel.timeleft
            if (cacheTestModel.questionSet.size > 0) {
                for (i in 0..<cacheTestModel.questionSet.size) {
                    sectionMap.put(
                        i,
                        cacheTestModel.questionSet[i]!!
                    )
                }
            }
        }
    }

    /**
     * Converts "HH:mm:ss" to seconds, so "01:02:03" gives 3723; a text without two colons throws
     * to the caller. The entry is stored under id, the screen title, for the signed-in account.
     * Expired entries for that account are deleted first. With no loaded test response, all test
     * data for the account is deleted instead.
     */
    fun saveTestState(
        panes: Map<String, List<String>>,
        selectedOptions: ArrayList<TestAppModel>,
        statusList: ArrayList<SessionInfo>,
        lastTime: String,
        id: String,
        mIndexes: TreeMap<Int, SectionKeyValue>,
        language: Int,
        testCode: String,
        summeryUrl: String,
        qpi: String,
        sessionKey: String,
        ppi: String,
        filterMap: LinkedHashMap<String, ArrayList<String>>
    ) {
        val time = lastTime.trim()
        val arr = time.split(":".toRegex()).toTypedArray()
        // Cached tests are kept per signed-in account (its stored e-mail).
        var userName = getSharedPreferences("LoginPref", MODE_PRIVATE).getString("email", "")
        lifecycleScope.launch {
            vm.deleteExpiredCacheData(userName)
        }

        var seconds = arr[DEFAULT_INDEX].toInt() * 3600 + (arr[1].toInt() * 60 + arr[2].toInt())
        val moshiBuilder = Moshi.Builder()
        moshiBuilder.add(MyKotlinJsonAdapterFactory())
        moshiBuilder.add(MyStandardJsonAdapters.FACTORY)
        val moshiInstance = moshiBuilder.build()
        val adapter = moshiInstance.adapter(CacheTestInfo::class.java)
        if ((vm.getTestManipulatedData()?.response) != null) {
            // Argument order follows CacheTestInfo's constructor; the links go in as submit
            // (testCode), solution (summeryUrl), ids and pause (sessionKey).
            val model = CacheTestInfo(
                selectedOptions, statusList, seconds.toString(),
                mIndexes, language, panes, testCode, summeryUrl, qpi, sessionKey,
                ppi, vm.getTestManipulatedData()?.response, filterMap as Map<String, List<String>>
            )
            val json = adapter.toJson(model)

            lifecycleScope.launch {
                vm.insertCacheData(
                    userName,
                    id, json
                )
            }
        } else {
            lifecycleScope.launch { vm.deleteAllTestRoomData(userName) }
        }
    }

    /**
     * Unless it comes from the support confirm, the current question's span is closed first. The
     * answers become JSON under "data" along with qpi, and ppi when set. submitted turns true and
     * the timer resets before sending. The request goes out only when the submit link and a
     * session key exist, and its result reaches handleTestSubmitDataResponse.
     */
    fun submitTestData(submitFromSupport: Boolean) {
        val list = testList
        if (!submitFromSupport) {
            val questionIndex = list[vb.questionPager.currentItem].questionIndex
            val key = list[vb.questionPager.currentItem].key
            recordCurrentAnswer(questionIndex)
        }

        val moshiBuilder = Moshi.Builder()
        moshiBuilder.add(MyKotlinJsonAdapterFactory())
        moshiBuilder.add(MyStandardJsonAdapters.FACTORY)
        val moshi = moshiBuilder.build()
        val testID = moshi.adapter(Map::class.java)

        //Get Log Data
        val submitMap = (TestHelper.getInstance().buildSubmitInfo(list)[0] as TestDialogInfo).submitMap
        // Placeholder entry "0", put after the helper has built the map, as in pauseTest.
        submitMap["0"] = SubmitTestInfo("0", "", ArrayList())

        val map = HashMap<String, String>()
        val questionList = testID.toJson(submitMap)
        map["data"] = questionList
        map["qpi"] = qpi!!
        if (ppi != null) map["ppi"] = ppi!!

        submitted = true
        try {
            LoaderController.getInstance().reset()
        } catch (ignored: java.lang.Exception) {
        }
        if (testCode != null) {
            val applicationContext = applicationContext
            if (applicationContext != null) {
                var key: String? = null
                if (SessionManager.token != null) {
                    key = SessionManager.getSessionKey(applicationContext)
                }
                if (key != null) vm.submitForm(map, key, testCode!!)
            }
        }
    }


    /**
     * Closes one question's span: the current timer text is added as the end, and the two readings
     * go into that question's session data. Worked case: a start of "00:10:00" and an end of
     * "00:09:20" keep their order. The end, "00:09:20", is then kept as the next span's start.
     * Ignored after submit or for a position outside testList.
     */
    fun recordCurrentAnswer(position: Int) {
        try {
            if (submitted || position < 0 || position >= testList.size) {
                return
            }
            lastTimeList.add(vb.timerText.text.toString())
            // With no start reading (an empty list before the add), the same text becomes both
            // start and end, giving a zero-length span.
            if (lastTimeList.size == 1) {
                lastTimeList.add(vb.timerText.text.toString())
            } else if (lastTimeList.size == 2) {
                val time1 = lastTimeList[0]
                val time2 = lastTimeList[1]
                val format = timeFormat
                var time1After = false
                try {
                    val date1: Date = format.parse(time1)
                    val date2: Date = format.parse(time2)
                    time1After = date2.after(date1)
                } catch (ignored: java.lang.Exception) {
                }

                // A countdown reading taken later is lower. If the second reading is the higher
                // one, the pair is swapped so index 0 holds the higher and index 1 the lower:
                // ["00:09:20", "00:10:00"] becomes ["00:10:00", "00:09:20"].
                if (time1After) {
                    lastTimeList.clear()
                    lastTimeList.add(time2)
                    lastTimeList.add(time1)
                }
            }

            val testList = testList

            testList[position].setSessionData(lastTimeList)

            // Index 1 after the swap is the lower reading, which becomes the start of the next
            // question's span.
            val time2 = lastTimeList[1]
            lastTimeList.clear()
            lastTimeList.add(time2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing to undo when a dialog is cancelled.
     */
    override fun onCancel() {
    }

    // Dialog submits reach the test through onConfirm; this screen has nothing more to do here.
    override fun onSubmit() {
    }

    // The question now on screen: its section's name shows and it counts as seen in that section.
    override fun onQuestionShown(questionIndex: Int, key: String?) = onSectionSelected(questionIndex, key)

    // Leaving a question closes its time span.
    override fun onQuestionHidden(questionIndex: Int, key: String?) {
        recordCurrentAnswer(questionIndex)
    }

    // A row of the section popup moves to that section.
    override fun onPageSelected(page: Int) {
        onSectionChanged(page)
    }

    // "Submit again" on the clear-data alert starts the test afresh through the loader.
    override fun onDismissed() {
        onDismissRequested()
    }

    /**
     * Shows the four counts and each as a whole percentage of testList's size. For example, 10
     * attempted of 40 gives 25. visitedCount is total minus not visited. With an empty list and
     * zero counts, 0 * 100.0 / 0 is NaN, which toInt() makes 0.
     */
    fun updateSummary(
        model: FilterModelData, notVisitedCount: Int
    ) {
        try {
            val totalQuestions = testList.size
            vb.attemptedCountText.text = model.summaryAttempted.toString()
            vb.unattemptedCountText.text = model.summaryTestUnattempted.toString()
            vb.markedCountText.text = model.summaryMarked.toString()
            val visitedCount = totalQuestions - notVisitedCount
            vb.visitedCountText.text = visitedCount.toString()

            try {
                val attemptedPercentage = (model.summaryAttempted * 100.0 / totalQuestions).toInt()
                vb.attemptedProgress.progress = attemptedPercentage
            } catch (e: java.lang.Exception) {
                vb.attemptedCountText.text = "0"
                vb.attemptedProgress.progress = 0
                e.printStackTrace()
            }

            try {
                val unattemptedPercentage = (model.summaryTestUnattempted * 100.0 / totalQuestions).toInt()
                vb.unattemptedProgress.progress = unattemptedPercentage
            } catch (e: java.lang.Exception) {
                vb.unattemptedCountText.text = "0"
                vb.unattemptedProgress.progress = 0
                e.printStackTrace()
            }

            try {
                val markedPercentage = (model.summaryMarked * 100.0 / totalQuestions).toInt()
                vb.markedProgress.progress = markedPercentage
            } catch (e: java.lang.Exception) {
                vb.markedCountText.text = "0"
                vb.markedProgress.progress = 0
                e.printStackTrace()
            }

            val visitedPercentage = (visitedCount * 100.0 / totalQuestions).toInt()
            try {
                vb.visitedProgress.progress = visitedPercentage
            } catch (e: java.lang.Exception) {
                vb.visitedCountText.text = "0"
                vb.visitedProgress.progress = 0
                e.printStackTrace()
            }

            // Refreshes the filter pages so they pick up the new counts.
            val filterAdapter: FilterPagerAdapter? = this.filterAdapter
            filterAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The typed text is stored unchanged. Any non-empty text marks the question answered (1), and
     * empty or null text marks it unanswered (-1). When shouldNavigate is set, the keyboard is
     * hidden and UiActionRunnable is posted for index + 1 after 250 ms on the main looper.
     */
    override fun onAnswerEdited(index: Int, answerText: String?, shouldNavigate: Boolean) {
        if (index >= 0) {
            try {
                if (index < testList.size) {
                    // Store the exact text while typing (no space trimming here)
                    testList[index].editAnswer = answerText

                    // Handle selectionOption based on whether there's *any* input
                    if (answerText != null && !answerText.isEmpty()) {
                        testList[index].selectionOption = 1
                    } else {
                        testList[index].selectionOption = -1
                    }

                    // Handle navigation when Enter pressed
                    if (shouldNavigate) {
                        hideKeyboard()
                        val displayHandler = Handler(Looper.getMainLooper())
                        val displayRunnable: UiActionRunnable = UiActionRunnable(
                            this,
                            index + 1,
                            5
                        )
                        displayHandler.postDelayed(displayRunnable, 250)
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Switches only between VISIBLE and INVISIBLE; an overlay that is GONE stays GONE.
     */
    fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            if (vb.overlayLayout.visibility == View.INVISIBLE) {
                vb.overlayLayout.visibility = View.VISIBLE
            }
        } else {
            if (vb.overlayLayout.visibility == View.VISIBLE) {
                vb.overlayLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Dialogs close on every result. Only a result with data clicks the done button (listener id
     * 7) and shows the score.
     */
    private fun handleCurrentAffairsDataResponse(status: Resource<*>) {
        DialogHelper.getInstance().dismissDialogs()
        if (status.data != null) {
            vb.doneButton.performClick()
            showScoreDialog()
        }
    }

    /**
     * After submit the timer stays stopped, since submitTestData has reset it.
     */
    override fun onResume() {
        super.onResume()
        if (!submitted) LoaderController.getInstance().resume()
    }

    /**
     * Resets LargeDataHandler's re-attempt flag and language type when the screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        LargeDataHandler.getInstance()?.setReAttampt1(false)
        LargeDataHandler.getInstance()?.setLanguageType(0)
    }

    /**
     * Saves the title and, as "last_time", the start of the current question's span (else the
     * timer text), then writes the cache entry. Any null among the links, ids, panes or handler
     * makes `!!` throw. The catch then skips the cache write, after "last_time" is already saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (ppi == null) ppi = ""
        try {
            outState.putString("id", "" + vb.titleText.text)
        } catch (exception: Exception) {
            exception.printStackTrace()
            return
        }
        try {
            if (lastTimeList.size > 0 && lastTimeList[0].length > 0) outState.putString(
                "last_time",
                lastTimeList[0]
            )
            else outState.putString("last_time", vb.timerText.text.toString())
            saveTestState(
                vm.getTestManipulatedData()?.response?.panes!!,
                testList, ArrayList(), vb.timerText.text.toString(),
                vb.titleText.text.toString(), sectionMap, LargeDataHandler.getInstance()!!.language,
                testCode!!, summaryUrl!!, qpi!!, sessionKey!!, ppi!!, questionFilterMap
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The toolbar's up arrow shows the same two-button alert as back does in test mode, and the
     * event counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            DialogHelper.getInstance().showTwoButtonAlert(this, this)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        if (!submitted) LoaderController.getInstance().pause()
    }

    /**
     * Sets the section name when it has one, then jumps to the section's first question. The
     * position must be in sectionMap, or `!!` on its value throws.
     */
    override fun onSectionChanged(position: Int) {
        if (sectionIndex != position) {
            sectionIndex = position
            if (sectionMap[position] != null) {
                if (sectionMap[sectionIndex]!!.key != null) {
                    vb.sectionNameText.text = sectionMap[sectionIndex]!!.key
                }
            }
            vb.questionPager.setCurrentItem(sectionMap[sectionIndex]?.value!!, false)
        }
    }

    /**
     * Quiz mode stores the option and the remaining timer seconds on qdata[position]. A real
     * choice (not -1) posts TestModuleTaskRunnable after 250 ms, and the method then returns. Test
     * mode stores the option on the testList entry when position is in range.
     */
    override fun onOptionSelected(position: Int, option: Int) {
        try {
            if (!intent.extras!!.getBoolean(Constants.KEY_IS_TEST)) {
                if (vm.getQuizOnDateData() != null) {
                    if (vm.getQuizOnDateData()!!.qdata != null) {
                        if (vm.getQuizOnDateData()!!.qdata?.size!! > 0) {
                            vm.getQuizOnDateData()!!.qdata?.get(position)?.selectedOption = option
                            vm.getQuizOnDateData()!!.qdata?.get(position)?.lastTime =
                                parseTimeToSeconds(vb.timerText.text.toString())
                            if (option != -1) {
                                Handler(Looper.getMainLooper()).postDelayed(TestModuleTaskRunnable(this, 0), 250L)
                            }
                        }
                    }
                }
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            Objects.toString(testList)
            if (position >= 0 && position < testList.size) {
                testList[position].selectionOption = option
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The marks argument is the section name. It sets the heading and sectionIndex, then records
     * the question as seen in that section, once. For example, "A" seen with 3, 3 and then 4 holds
     * ["3", "4"]. A null name throws at `!!`, after the heading and index are already set.
     */
    override fun onSectionSelected(questionIndex: Int, marks: String?) {
        vb.sectionNameText.text = marks
        sectionIndex = TestHelper.getInstance().findSectionIndex(marks, sectionMap)
        questionPosition = questionIndex
        marks!!

        try {
            if (questionFilterMap[marks] != null) {
                if (!questionFilterMap[marks]!!
                        .contains(questionIndex.toString() + "")
                ) {
                    val selectedLists: ArrayList<String> =
                        questionFilterMap.get(marks)!!
                    selectedLists.add(questionIndex.toString() + "")
                    questionFilterMap.put(marks, selectedLists)
                }
            } else {
                val selectedLists = ArrayList<String>()
                selectedLists.add(questionIndex.toString() + "")
                questionFilterMap.put(marks, selectedLists)
            }
            // Kept for the FilterModelData built in onFilterApplied.
            selectedOption = testList.get(questionIndex).selectionOption
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hideKeyboard()
    }

    /**
     * Packs the drawer counts and maps, with this screen's seen-question map and last selection,
     * into one FilterModelData. It stores that in LargeDataHandler, refreshes the summary and
     * opens the drawer. The casts are unchecked because of generic erasure, so a wrong element
     * type fails later, where the maps are read. Any failure leaves the drawer closed.
     */
    override fun onFilterApplied(
        attemptedFilterMap: HashMap<*, *>,
        unAttemptedFilterMap: HashMap<*, *>,
        markedFilterMap: HashMap<*, *>,
        correctFilterMap: HashMap<*, *>,
        incorrectFilterMap: HashMap<*, *>,
        solUnattemptedFilterMap: HashMap<*, *>,
        filterWithKeyMap: LinkedHashMap<*, *>,
        attemptedCount: Int,
        unAttemptedCount: Int,
        markedCount: Int,
        correctCount: Int,
        incorrectCount: Int,
        solUnattemptedCount: Int,
        sectionCount: Int,
        visitedMap: HashMap<*, *>,
        notVisitedCount: Int,
        visitedCount: Int
    ) {
        try {
            val model = FilterModelData(
                attemptedFilterMap as HashMap<String, Int>,
                unAttemptedFilterMap as HashMap<String, Int>,
                markedFilterMap as HashMap<String, Int>,
                correctFilterMap as HashMap<String, Int>,
                incorrectFilterMap as HashMap<String, Int>,
                solUnattemptedFilterMap as HashMap<String, Int>,
                filterWithKeyMap as LinkedHashMap<String, ArrayList<TestAppModel>>,
                questionFilterMap,
                selectedOption,
                attemptedCount,
                unAttemptedCount,
                markedCount,
                correctCount,
                incorrectCount,
                solUnattemptedCount,
                sectionCount,
                visitedMap as HashMap<String, Int>,
                visitedCount
            )

            LargeDataHandler.getInstance()?.setFilterModelData1(model)

            updateSummary(
                model,
                notVisitedCount
            )

            vb.drawerTitleText.text = vb.titleText.text.toString()
            vb.drawerLayout.openDrawer(Gravity.RIGHT)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Dialogs close on every result; only a result with data moves on to the summary.
     */
    private fun handleTestSubmitDataResponse(status: Resource<*>) {
        DialogHelper.getInstance().dismissDialogs()
        if (status.data != null) {
            navigateToSummary()
        }
    }

    /**
     * A paused test is no longer in a submitted state; the screen closes once the pause is stored.
     */
    private fun handlePauseTestDataResponse(status: Resource<*>) {
        DialogHelper.getInstance().dismissDialogs()
        if (status.data != null) {
            submitted = false
            finish()
        }
    }

    /** Takes over a loaded test: the model and its language labels. */
    fun setupTest(model: TestManipulatedModel?) {
        testModel = model
        updateLanguageLabels(model)
    }

    /** The language switch shows only for questions with more than one language. */
    fun setMultiLanguage(multiLanguage: Boolean) {
        // GONE removes the language row from the layout, not just from view.
        vb.languageLayout.visibility = if (multiLanguage) View.VISIBLE else View.GONE
    }

    // A submitted test opens its summary.
    fun onSubmitSuccess() {
        navigateToSummary()
    }

    fun openTestResult() {
        // Same as onSubmitSuccess: both go through navigateToSummary.
        navigateToSummary()
    }

    /** Shows the in-app rating once the review request has been answered. */
    fun startFlow(request: Task<ReviewInfo>) {
        // Launches the review only when the request succeeded; a failed request shows nothing.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) ReviewManagerFactory.create(this).launchReviewFlow(this, task.result)
        }
    }

    /** A date picked in the calendar: the bar scrolls to it and the switch is offered. */
    fun selectDate(index: Int) {
        // Scrolls the bar to the date, then asks before switching, unless it is the date already
        // open.
        vb.dateBar.dateRecycler.smoothScrollToPosition(index)
        onProgress(index)
    }

}
