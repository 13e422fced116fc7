/*
 * Shows the review screen for answers in two modes, chosen by the start extras. The first mode
 * shows the solutions of a finished test, fetched by solution key through TestModuleViewModel. The
 * second shows daily quiz solutions, taken from the quiz model and date list held in
 * LargeDataHandler. setupObservers picks the mode and wires the views and listeners; in test mode
 * the solutionResponse LiveData, observed in setupListeners, feeds populateSolutionData, which
 * fills testList, solutionList, displayList and sectionMap and installs the question pager. The
 * drawer, section popup and palette call back through applyFilters, onPageSelected and
 * changeFilterQuestion, which share selectedSectionPosition and sectionMap, and onDestroy resets
 * the LargeDataHandler state the screen set.
 */
package `in`.quaralix.prep.ui.component.testsection.solution

import app.pager.DateTabAdapter

import app.dispatch.HiltInjectedActivity
import app.dispatch.ClickListener2

import app.binding.ActivitySolutionModuleBinding as HomeScreenBinding
import app.binding.TestDateBarBinding.Header as DayHeaderBinding

import app.playerview.ResourceObserver

import app.scroll.ScrollDispatcher

import events.ScrollEvent

import app.listener.TestInteractionListener
import app.listener.OptionListener

import app.solution.SolutionPageChangeListener
import app.solution.SolutionActionListener
import app.solution.SolutionToggleListener

import app.quiz.QuizPagerAdapter

import filter.FilterPagerAdapter

import helper.TestHelper

import app.edge2.NetworkUtils

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.config.ValueBox
import `in`.quaralix.prep.data.Resource

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import `in`.quaralix.prep.data.dto.test.FilterModelData
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import `in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestDataManipulation
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.views.DelayedRecyclerView
import `in`.quaralix.prep.views.LinearLayoutManagerWithSmoothScroller

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap

import kotlinx.coroutines.launch

import extensions.observe

import app.config.DialogHelper
import app.config.SessionManager
import app.config.DialogActions
import app.config.Constants
import app.config.SnapToCenterHelper
import app.config.TestActionCallback

import listener.IndexListener

/**
 * Every view lookup casts binding to the solution layout binding, so createBinding must keep
 * inflating that type; the view model is always cast to TestModuleViewModel, matching
 * getViewModelClass.
 */
class SolutionModuleActivity : HiltInjectedActivity(11), OptionListener, TestActionCallback, DialogActions, TestInteractionListener, IndexListener {
    companion object {
        /** Read by ClickListener2 to load this screen's class ahead of its start. */
        @JvmField
        var defaultFlags = 0
    }

    
    /**
     * Report link, course, time, question count, accuracy and marks are copied from the converted
     * solution data, and only in populateSolutionData.
     */
    var reportUrl: String? = null
    var courseName: String? = null
    var totalTimeString: String? = null
    var numberOfQuestions: Int? = null
    var accuracy: String? = null
    var totalMarks: String? = null
    /**
     * Counts of wrong and correct answers of the scored attempt; attemptCount adds them.
     */
    var wrongCount: Int = 0
    var correctCount: Int = 0
    /**
     * Questions of the test in page order; answers and expanded and marked flags are written into
     * its items by index, and updateSummary divides by its size.
     */
    val testList: MutableList<TestAppModel> = ArrayList()
    /**
     * Solution rows loaded alongside testList, appended in populateSolutionData.
     */
    val solutionList: MutableList<TestAppModel> = ArrayList()
    /**
     * Indexes of questions answered on this screen, each held once, in the order first answered;
     * cleared in onDestroy.
     */
    val markedIndexes: MutableList<Int> = ArrayList()
    /**
     * Copy of testList handed to the drawer through drawerList; it is cleared and refilled on each
     * load, not appended.
     */
    val displayList: MutableList<TestAppModel> = ArrayList()
    /**
     * Sections by index in ascending order; each entry's key is the name shown in the count text
     * and its value is the pager item the section starts at, as changeFilterQuestion uses them.
     */
    val sectionMap: TreeMap<Int, SectionKeyValue> = TreeMap()
    /**
     * Adapter and dates of the daily quiz date bar; dateList must hold the QUIZ_DATE extra's date
     * for the bar to scroll to it.
     */
    var sectionAdapter: DateTabAdapter? = null
    val dateList: ArrayList<String> = ArrayList()
    var pageOffset: Int = 0
    var snapHelper: SnapToCenterHelper? = null
    var layoutManager: LinearLayoutManagerWithSmoothScroller? = null
    /**
     * Index into sectionMap of the section now shown; changeFilterQuestion does nothing while it
     * already equals the requested index.
     */
    var selectedSectionPosition: Int = 0
    var pendingIndex: Int = 0
    /**
     * Pager item last reported by onSectionChanged.
     */
    var selectedPageIndex: Int = 0
    /**
     * True once solutions are shown, or once onPause finds that the view model already holds
     * questions.
     */
    var dataLoaded: Boolean = false
    /**
     * Adapter of the drawer's filter pages; updateSummary redraws it.
     */
    var solutionAdapter: FilterPagerAdapter? = null
    /** Section now shown in the count text; kept by onSectionChanged for the summary dialog. */
    var sectionName: String? = null
    /** Questions the drawer filters are computed over (the list now displayed). */
    val drawerList: MutableList<TestAppModel>? get() = displayList
    /** Mode handed to the drawer's list task: the section selected when it opens. */
    val listTaskMode: Int get() = selectedSectionPosition
    /** The Result dialog's figures (SolutionActionListener): the test's name from the start extras, the test's time, */
    val testName: String? get() = intent?.extras?.getString(Constants.TEST_NAME)
    val testId: String? get() = totalTimeString
    /** answered questions (right or wrong) and all questions of the scored attempt, */
    val attemptCount: Int get() = correctCount + wrongCount
    /**
     * Falls back to the loaded question count when the solution data gives none; e.g. 12 correct
     * and 5 wrong of 25 give attemptCount 17 and totalCount 25.
     */
    val totalCount: Int get() = numberOfQuestions ?: testList.size
    /** and the attempt's accuracy as the solution data gives it ("50.00 % "; the dialog shows "0.00 % " as "0 %"). */
    val testType: String? get() = accuracy

    /** The date bar (daily quiz): its dates, adapter and the snapped position. */
    val tabDates: ArrayList<String> get() = dateList
    val dateTabAdapter: DateTabAdapter? get() = sectionAdapter
    var selectedPosition: Int = 0
    /** The base screen's loading dialog; the rating dialog waits while it shows. */
    private val dialog get() = loadingDialog

    /** A date picked in the calendar: the bar scrolls to it and that date is opened. */
    fun selectDate(index: Int) {
        ((binding as HomeScreenBinding).stateHolder.dateRecycler as RecyclerView).smoothScrollToPosition(index)
        onTabSelected(index)
    }

    /**
     * Picking another date reopens the quiz through TestLoaderActivity with the same category and
     * title and the picked date, then closes this screen; picking the current date does nothing.
     * The QUIZ_DATE extra is required, or the !! throws.
     */
    override fun onTabSelected(position: Int) {
        val extras = intent?.extras
        val currentDate = extras!!.getString(Constants.QUIZ_DATE)!!
        if (currentDate != dateList[position]) {
            val loaderIntent = Intent(this, TestLoaderActivity::class.java)
            loaderIntent.putExtra(Constants.IS_QUIZ, true)
            loaderIntent.putExtra(Constants.QUIZ_CATEGORY, intent!!.extras?.getString(Constants.QUIZ_CATEGORY))
            loaderIntent.putExtra(Constants.QUIZ_DATE, dateList[position])
            loaderIntent.putExtra(Constants.QUIZ_TITLE, intent!!.extras?.getString(Constants.QUIZ_TITLE))
            startActivity(loaderIntent)
            finish()
        }
    }

    override fun onProgress(e: Int) {
    }

    // The page on screen names its section.
    override fun onQuestionSelected(questionIndex: Int, key: String?) { if (key != null) onSectionChanged(questionIndex, key) }

    /**
     * Called as pages change: the count text shows the name, the name is kept, the section index
     * is looked up in sectionMap by that name so changeFilterQuestion compares against the section
     * on screen, and pagePosition becomes selectedPageIndex.
     */
    override fun onSectionChanged(pagePosition: Int, sectionName: String) {
        (binding as HomeScreenBinding).countText.text = sectionName
        this.sectionName = sectionName
        selectedSectionPosition = TestHelper.getInstance().findSectionIndex(sectionName, sectionMap)
        selectedPageIndex = pagePosition
    }

    override fun onSubmit() {
    }

    override fun submitFeedback(rating: String, type: String?) {
        try {
            // Feedback is dropped silently when there is no app context, no signed-in account (token), or no
            // suggestion type; any failure while sending is only logged.
            if (applicationContext == null
                || (if (SessionManager.getInstance().adminInfo != null) SessionManager.getUserToken(applicationContext) else null) == null
                || type == null
            ) {
                return
            }
            // Rating and suggestion type go to the view model as named parameters; this screen
            // neither waits for nor reads a reply.
            val feedbackParams = mapOf(
                "rating" to rating,
                "suggestion" to type
            )
            val url = "https://u1.examprep.example/exams/log/playstore.cgi"
            (viewModel as TestModuleViewModel).submitSuggestion(url, feedbackParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
    }

    override fun onCancel() {
    }

    // No dialog of this screen offers a page choice.
    override fun onAction(pageName: String?, type: String?) {
    }

    // A row of the section popup jumps to that section.
    override fun onPageSelected(page: Int) {
        changeFilterQuestion(page)
    }

    /**
     * Decides what closing after a test does. When NetworkUtils allows a rating and the stored
     * spec date is not the value pref.app.never.date, the rating dialog opens with this screen as
     * its callback and the screen stays. In the other cases, and on any exception, the screen
     * finishes.
     */
    fun verifyAppSpec() {
        try {
            if (NetworkUtils(applicationContext).shouldShowRating(applicationContext, true)) {
                val ruleBase = applicationContext.getSharedPreferences("pref.rule.base", 0)
                ruleBase.edit()
                val specDate = ruleBase.getString("pref.app.spec.date", "")
                if (specDate != "pref.app.never.date") {
                    DialogHelper.getInstance().showRatingDialog(this, false, this)
                } else {
                    lifecycleScope.launch { }
                    finish()
                }
            } else {
                lifecycleScope.launch { }
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onActionSelected(pin: String, useOffset: Boolean) {
    }

    /**
     * Fills the test mode screen from a fetched response. The converted data drives the banners,
     * titles, view model lists, sectionMap, navigation and summary fields. The lists and pager
     * below are filled even when the conversion gives null, and then depend on what the view model
     * already holds.
     */
    fun populateSolutionData(pin: TestResponseModel?) {
        (binding as HomeScreenBinding).progressContainer.visibility = View.GONE
        dataLoaded = true
        val recentSolutionData = TestDataManipulation().getNewSolutionData(pin)
        if (recentSolutionData != null) {
            if (pin?.unav != null) {
                // Banner availability is keyed by the keys of the response's unav map, and the map
                // itself is saved; a missing map clears both.
                LargeDataHandler.getInstance()!!.showBannerAvailability(pin.unav!!.keys)
                LargeDataHandler.getInstance()!!.saveSolutionBannerInfo(pin.unav)
            } else {
                LargeDataHandler.getInstance()!!.showBannerAvailability(null)
                LargeDataHandler.getInstance()!!.saveSolutionBannerInfo(null)
            }
            try {
                // The first two languages become title and subtitle; any failure here is ignored
                // and the load goes on.
                recentSolutionData.response?.settings?.languages?.let { languageList ->
                    if (languageList.isNotEmpty()) {
                        (binding as HomeScreenBinding).titleText.text = recentSolutionData.response?.settings?.languages!![0]
                        (binding as HomeScreenBinding).subtitleText.text = recentSolutionData.response?.settings?.languages!![1]
                    }
                }
            } catch (e: Exception) {
            }
            (viewModel as TestModuleViewModel).testManipulatedData.setValue(recentSolutionData)
            // testManipulatedData was set synchronously just above, before loadedTestData() and
            // loadedQuestions() are read here.
            val model = viewModel as TestModuleViewModel
            val restructuredModelList = (viewModel as TestModuleViewModel).loadedTestData()?.restructuredModelList!!
            model.questionList.setValue(restructuredModelList)
            if ((viewModel as TestModuleViewModel).loadedTestData()?.questionSet != null) {
                // putAll merges into sectionMap, so entries from an earlier load stay unless the
                // same index is written again.
                sectionMap.putAll((viewModel as TestModuleViewModel).loadedTestData()?.questionSet!!)
            }
            // The second test-info entry of the first question is taken as a list, and navigation
            // shows only when it has more than one entry: size 2 shows it, size 1 hides it. A null
            // anywhere in this chain makes the cast throw, which ends this method.
            val questionInfo = (viewModel as TestModuleViewModel).loadedQuestions()?.get(0)?.getTestInfo()?.get(1) as ArrayList<String?>
            
            setNavigationVisible(questionInfo.size > 1)
            
            wrongCount = recentSolutionData.wrong
            correctCount = recentSolutionData.correct
            totalTimeString = recentSolutionData.response?.settings?.totalTimeString
            numberOfQuestions = recentSolutionData.response?.settings?.numberOfQuestion
            accuracy = recentSolutionData.accuracy
            totalMarks = recentSolutionData.response?.total
            reportUrl = recentSolutionData.response?.reporturl
            courseName = recentSolutionData.response?.course
        }
        
        // addAll appends, so a second call adds the rows again, whereas displayList is cleared and
        // refilled with a copy of testList.
        testList.addAll((viewModel as TestModuleViewModel).loadedTestData()?.restructuredModelList!!)
        solutionList.addAll((viewModel as TestModuleViewModel).loadedTestData()?.restructuredSolutionModelList!!)
        displayList.clear()
        displayList.addAll(testList)
        
        val pager = (binding as HomeScreenBinding).questionPager
        try {
            // The old adapter is told about the new data, then the pager gets a new
            // QuizPagerAdapter over the loaded questions with no quiz model; errors in either step
            // are ignored.
            if (pager.adapter != null) {
                pager.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }

        try {
            val supportFragmentManager = supportFragmentManager
            val applicationContext = applicationContext
            val isTest = intent.extras!!.getBoolean(Constants.IS_TEST_SOLUTION)
            val questions = (viewModel as TestModuleViewModel).loadedQuestions()!!
            pager.setAdapter(QuizPagerAdapter(supportFragmentManager, applicationContext, isTest, questions, null))
        } catch (e: Exception) {
        }
    }

    /**
     * Switches the navigation container only between INVISIBLE and VISIBLE, so it keeps its layout
     * space; a container set to GONE stays GONE either way.
     */
    fun setNavigationVisible(show: Boolean) {
        if (show) {
            if ((binding as HomeScreenBinding).container.visibility == View.INVISIBLE) {
                (binding as HomeScreenBinding).container.setVisibility(View.VISIBLE)
            }
        } else if ((binding as HomeScreenBinding).container.visibility == View.VISIBLE) {
            (binding as HomeScreenBinding).container.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Receives counts computed for the drawer. The raw maps are cast to their typed forms and
     * bundled into FilterModelData, which is stored in LargeDataHandler and drawn by
     * updateSummary; the info text then takes the tab title and the drawer opens. An exception
     * stops at the failing step and leaves the drawer closed.
     */
    override fun applyFilters(attemptedFilterMap: HashMap<*, *>, unAttemptedFilterMap: HashMap<*, *>, markedFilterMap: HashMap<*, *>, correctFilterMap: HashMap<*, *>, incorrectFilterMap: HashMap<*, *>, solUnattemptedFilterMap: HashMap<*, *>, filterWithKeyMap: LinkedHashMap<*, *>, totalRecords: Int, totalAttempted: Int, totalUnattempted: Int, totalMarkedWithAnswer: Int, totalMarked: Int, totalCorrect: Int, totalIncorrect: Int, visitedMap: HashMap<*, *>, totalSolutionUnattempted: Int, totalVisited: Int) {
        try {
            val modelData = FilterModelData(attemptedFilterMap as HashMap<String, Int>, unAttemptedFilterMap as HashMap<String, Int>, markedFilterMap as HashMap<String, Int>, correctFilterMap as HashMap<String, Int>, incorrectFilterMap as HashMap<String, Int>, solUnattemptedFilterMap as HashMap<String, Int>, filterWithKeyMap as LinkedHashMap<String, ArrayList<TestAppModel>>, null, -1, totalRecords, totalAttempted, totalUnattempted, totalMarkedWithAnswer, totalMarked, totalCorrect, totalIncorrect, visitedMap as HashMap<String, Int>, totalVisited)
            LargeDataHandler.getInstance()?.setFilterModelData1(modelData)
            updateSummary(modelData)
            (binding as HomeScreenBinding).infoText.text = (binding as HomeScreenBinding).tabTitle.text.toString()
            (binding as HomeScreenBinding).drawer.openDrawer(5)
        } catch (e: Exception) {
        }
    }

    /**
     * Fills three counts and three bars; each bar is the count as a whole percent of
     * testList.size, truncated: 7 correct of 20 gives 700 / 20 = 35. With an empty testList the
     * division is by 0.0, which gives NaN or Infinity rather than throwing, and toInt turns these
     * into 0 or Int.MAX_VALUE.
     */
    fun updateSummary(filterData: FilterModelData) {
        val totalQuestions = testList.size
        (binding as HomeScreenBinding).labelA.text = "" + filterData.getSummaryCorrect()
        (binding as HomeScreenBinding).labelB.text = "" + filterData.getSummaryIncorrect()
        (binding as HomeScreenBinding).labelC.text = "" + filterData.getSummarySolutionUnattempted()
        
        try {
            (binding as HomeScreenBinding).progress.progress = ((filterData.getSummaryCorrect().toDouble() * 100.0) / totalQuestions).toInt()
            (binding as HomeScreenBinding).progressSecondary.progress = ((filterData.getSummaryIncorrect().toDouble() * 100.0) / totalQuestions).toInt()
            (binding as HomeScreenBinding).progressTertiary.progress = ((filterData.getSummarySolutionUnattempted().toDouble() * 100.0) / totalQuestions).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            (binding as HomeScreenBinding).progress.progress = 0
            (binding as HomeScreenBinding).progressSecondary.progress = 0
            (binding as HomeScreenBinding).progressTertiary.progress = 0
        }
        
        // After the counts, the filter pages redraw and a ScrollEvent carrying the filter data's
        // scroll position is posted to testRepository; postValue delivers it to observers on the
        // main thread after this call returns.
        solutionAdapter?.notifyDataSetChanged()
        (viewModel as TestModuleViewModel).testRepository.postValue(app.events.FrameTask(ScrollEvent(filterData.getScrollPosition())))
    }

    override fun onDismissRequested() {
    }

    /**
     * Jumps to a section's first page without animation, and only when the index differs from
     * selectedSectionPosition. The index is stored first, and the count text shows the section key
     * when there is one. The page comes from the entry's value, so sectionMap must hold the index
     * or the !! throws.
     */
    override fun changeFilterQuestion(index: Int) {
        if (selectedSectionPosition != index) {
            selectedSectionPosition = index
            if (sectionMap[index] != null) {
                if (sectionMap[selectedSectionPosition]!!.key != null) {
                    (binding as HomeScreenBinding).countText.text = sectionMap[selectedSectionPosition]!!.key
                }
            }
            val position = sectionMap[selectedSectionPosition]?.value!!
            (binding as HomeScreenBinding).questionPager.setCurrentItem(position, false)
        }
    }

    /**
     * Back first closes an open drawer. Otherwise a screen started with the from_test extra goes
     * through verifyAppSpec, which may show the rating dialog instead of closing; any other start
     * uses the default back handling.
     */
    override fun onBackPressed() {
        try {
            if ((binding as HomeScreenBinding).drawer.isDrawerOpen(5)) {
                (binding as HomeScreenBinding).drawer.closeDrawer(5)
            } else {
                val extras = intent!!.extras
                if (extras != null && extras.containsKey("from_test")) {
                    verifyAppSpec()
                    lifecycleScope.launch { }
                } else {
                    lifecycleScope.launch { }
                    super.onBackPressed()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks a state that holds a loaded test solution, so that after recreation setupObservers
     * calls setObserve(true) instead of false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            if (intent.extras!!.getBoolean(Constants.IS_TEST_SOLUTION) && (viewModel as TestModuleViewModel).loadedTestData() != null) {
                outState.putBoolean("isTestLoaded", true)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Once the view model holds questions for the current mode, the screen counts as loaded even
     * if populateSolutionData never ran in this instance.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (!dataLoaded && (viewModel as TestModuleViewModel).getQuestionCount(intent.extras!!.getBoolean(Constants.IS_TEST_SOLUTION)) > 0) {
                dataLoaded = true
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only the home button is handled here, by the same rules as verifyAppSpec, except that no
     * rating dialog opens while the base loading dialog shows, and the screen then stays. Home is
     * always reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }
        if (intent.extras == null || !intent.extras!!.containsKey("from_test")) {
            lifecycleScope.launch { }
            finish()
        } else if (NetworkUtils(applicationContext).shouldShowRating(applicationContext, true)) {
            val ruleBase = applicationContext.getSharedPreferences("pref.rule.base", 0)
            ruleBase.edit()
            val specDate = ruleBase.getString("pref.app.spec.date", "")
            if (specDate != "pref.app.never.date") {
                if (dialog == null || !dialog!!.isShowing) {
                    DialogHelper.getInstance().showRatingDialog(this, false, this)
                }
            } else {
                lifecycleScope.launch { }
                finish()
            }
        } else {
            lifecycleScope.launch { }
            finish()
        }
        return true
    }

    /**
     * Clears the answered indexes and resets the LargeDataHandler state this screen changed:
     * re-attempt flag, language type, held data, summary data and both banner fields.
     */
    override fun onDestroy() {
        super.onDestroy()
        DialogHelper.getInstance().dismissDialogs()
        markedIndexes.clear()
        LargeDataHandler.getInstance()?.setReAttampt1(false)
        LargeDataHandler.getInstance()?.setLanguageType(0)
        LargeDataHandler.getInstance()?.clear()
        LargeDataHandler.getInstance()!!.setSummaryData1(null)
        LargeDataHandler.getInstance()?.showBannerAvailability(null)
        LargeDataHandler.getInstance()?.saveSolutionBannerInfo(null)
    }

    override fun getViewModelClass(): Class<*> {
        return TestModuleViewModel::class.java
    }

    override fun createBinding(): ViewBinding {
        return HomeScreenBinding.inflate(layoutInflater)
    }

    override fun initViews() {
    }

    override fun setupListeners() {
        // Solution fetch states and error messages from the view model are observed for this
        // screen's lifecycle.
        observe((viewModel as TestModuleViewModel).solutionResponse, ::handleSolutionDataResponse)
        // A question picked in the drawer's palette opens its page (ResourceObserver kind 14).
        observers.LiveDataObserver.observe(this, (viewModel as TestModuleViewModel).sectionList,
            ResourceObserver(1, this, SolutionModuleActivity::class.java, "changeFilterQuestion", "changeFilterQuestion(I)V", 0, 14))
        observe((viewModel as TestModuleViewModel).errorMessage, ::getPostErrorInfoData)
        // A report typed in the question's report dialog is sent from here (ResourceObserver kind 15).
        observers.LiveDataObserver.observe(this, (viewModel as TestModuleViewModel).reportData,
            ResourceObserver(1, this, SolutionModuleActivity::class.java, "postReport", "postReport(Lapp/config/ValueBox;)V", 0, 15))
    }

    /** The fetched solutions fill the screen; a failed fetch hides the progress and says so. */
    private fun handleSolutionDataResponse(status: Resource<*>) {
        // Only Success fills the screen, using the testResponseModel inside the response, or null
        // when the data is absent; loading and any other state show the progress container.
        when (status) {
            is Resource.Success<*> -> populateSolutionData((status.data as TestSolutionSingleModelResponse?)?.testResponseModel)
            is Resource.DataError<*> -> {
                (binding as HomeScreenBinding).progressContainer.visibility = View.GONE
                Toast.makeText(this, "Unable to load solutions", Toast.LENGTH_SHORT).show()
            }
            else -> (binding as HomeScreenBinding).progressContainer.visibility = View.VISIBLE
        }
    }

    /** An error posted by the view model is shown once. */
    private fun getPostErrorInfoData(event: ValueBox<String>) {
        // ready marks an error already shown, so a box delivered again, such as after recreation,
        // shows no second toast.
        if (!event.ready) {
            event.ready = true
            Toast.makeText(this, event.value, Toast.LENGTH_SHORT).show()
        }
    }

    /** The state bundle of this creation, read by setupObservers to restore a loaded test. */
    private var savedState: Bundle? = null

    override fun onAfterCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
    }

    /**
     * Sets up the screen in one of two modes. With IS_TEST_SOLUTION true, test mode is wired and
     * the method returns once the fetch starts; populateSolutionData fills the pages later.
     * Otherwise daily quiz mode reads its quiz model and dates from LargeDataHandler and builds
     * the date bar and pages at once.
     */
    override fun setupObservers() {
        LargeDataHandler.getInstance()?.setObserveLanguage(false)
        LargeDataHandler.getInstance()?.showBannerAvailability(null)
        LargeDataHandler.getInstance()?.saveSolutionBannerInfo(null)
        setSupportActionBar((binding as HomeScreenBinding).toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (binding as HomeScreenBinding).drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        LargeDataHandler.getInstance()?.clearFilterModelData()
        
        // The filter pages, tabs and action button serve both modes, so they are set up before the
        // mode check.
        solutionAdapter = FilterPagerAdapter(supportFragmentManager, 1)
        (binding as HomeScreenBinding).viewPager.setAdapter(solutionAdapter)
        (binding as HomeScreenBinding).tabs.setupWithViewPager((binding as HomeScreenBinding).viewPager)
        (binding as HomeScreenBinding).actionButton.setOnClickListener(SolutionActionListener(this, 0))

        // Solutions of a finished test
        if (intent != null && intent.extras != null
            && intent.extras!!.containsKey(Constants.IS_TEST_SOLUTION)
            && intent.extras!!.getBoolean(Constants.IS_TEST_SOLUTION)
        ) {
            LargeDataHandler.getInstance()?.setTestVpCurrentItem(0)
            (binding as HomeScreenBinding).footerButton.setOnClickListener(SolutionActionListener(this, 1))
            // Restored state that marked a loaded test sets the observe flag in LargeDataHandler;
            // a fresh start clears it.
            if (savedState?.containsKey("isTestLoaded") == true) {
                LargeDataHandler.getInstance()?.setObserve(true)
            } else {
                LargeDataHandler.getInstance()?.setObserve(false)
            }
            try {
                (binding as HomeScreenBinding).bottomBar.visibility = View.VISIBLE
                (binding as HomeScreenBinding).tabTitle.text = intent!!.extras?.getString(Constants.TEST_NAME)!!
                val model = viewModel as TestModuleViewModel
                val solutionKey = intent.extras!!.getString(Constants.SOLUTION_KEY)!!
                // The solution key extra is required, and the fetch result arrives through
                // solutionResponse. A missing title or key throws, and the catch then skips the
                // listener setup that follows.
                model.fetchSolution(solutionKey)
                LargeDataHandler.getInstance()?.setReAttampt1(false)
                (binding as HomeScreenBinding).fab.setOnClickListener(SolutionActionListener(this, 2))
                (binding as HomeScreenBinding).toggleB.setOnCheckedChangeListener(SolutionToggleListener(this, 0))
                (binding as HomeScreenBinding).questionPager.addOnPageChangeListener(SolutionPageChangeListener(this))
                (binding as HomeScreenBinding).panel.setOnClickListener(SolutionActionListener(this, 3))
                (binding as HomeScreenBinding).toggleA.setOnCheckedChangeListener(SolutionToggleListener(this, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // Daily quiz solutions
        if (intent != null && intent.extras != null && !intent.extras!!.containsKey(Constants.IS_TEST_SOLUTION)) {
            // A start that lacks the IS_TEST_SOLUTION key finishes, and so do a missing quiz model
            // and an empty date list below; finish() only schedules the close, so the setup code
            // after each call still runs.
            finish()
        }
        
        if (LargeDataHandler.getInstance()?.getQuizOnDateModel() != null) {
            val model = viewModel as TestModuleViewModel
            val quizOnDateModel = LargeDataHandler.getInstance()?.getQuizOnDateModel()!!
            val quizOnDateData = model.quizOnDateData
            // Setting null first makes observers see a change even when the same quiz model is
            // set again. Set, not posted: the date list and the pages below read them at once.
            quizOnDateData.value = null
            quizOnDateData.value = quizOnDateModel
            // The quiz's dates go into sectionTimer, which dateList copies below.
            if (LargeDataHandler.getInstance()?.getQuizQuestionDates() != null) {
                (viewModel as TestModuleViewModel).sectionTimer.value = LargeDataHandler.getInstance()?.getQuizQuestionDates()!! as List<String>
            }
        } else {
            finish()
        }
        
        layoutManager = LinearLayoutManagerWithSmoothScroller(RecyclerView.HORIZONTAL, false)
        ((binding as HomeScreenBinding).stateHolder.dateRecycler as DelayedRecyclerView).setLayoutManager(layoutManager)
        (binding as HomeScreenBinding).contentLayout.visibility = View.GONE
        (binding as HomeScreenBinding).footerLayout.visibility = View.GONE
        (binding as HomeScreenBinding).tabTitle.text = "Daily Quiz"
        
        // A null date list makes the !! throw, and dateList then ends up empty.
        try {
            dateList.addAll((viewModel as TestModuleViewModel).sectionTimer.value!!)
        } catch (e: Exception) {
            dateList.clear()
        }
        
        if (dateList.isEmpty()) {
            finish()
        }
        
        // The QUIZ_DATE extra is read as year, month and day split on hyphens. Calendar months
        // count from zero, so a month segment of 3 becomes 2, which is March. The day header shows
        // the two-digit day and the short English month name.
        val calendar = Calendar.getInstance()
        val currentDateSegments = intent?.extras!!.getString(Constants.QUIZ_DATE)!!.split("-")
        calendar.set(currentDateSegments[0].toInt(), currentDateSegments[1].toInt() - 1, currentDateSegments[2].toInt())
        ((binding as HomeScreenBinding).stateHolder.dayHeader as DayHeaderBinding).dayText.text = SimpleDateFormat("dd", Locale.ENGLISH).format(calendar.time)
        ((binding as HomeScreenBinding).stateHolder.dayHeader as DayHeaderBinding).monthText.text = SimpleDateFormat("MMM", Locale.ENGLISH).format(calendar.time)
        
        val currentDate = intent?.extras!!.getString(Constants.QUIZ_DATE)!!
        // Position of the current date in the bar, or -1 when it is absent.
        val index = dateList.indexOf(currentDate)
        val screenWidth = window.windowManager.defaultDisplay.width
        val selectedDate = intent?.extras!!.getString(Constants.QUIZ_DATE)!!
        
        sectionAdapter = DateTabAdapter(this, this, dateList, screenWidth, false, true, selectedDate)
        ((binding as HomeScreenBinding).stateHolder.dateRecycler as DelayedRecyclerView).setAdapter(sectionAdapter)
        
        // The bar scrolls to the date before the current one, e.g. index 4 scrolls to 3; index 0
        // scrolls to 0, and an absent date leaves the bar where it is.
        if (index != -1) {
            val scrollToIndex = index - 1
            if (scrollToIndex != -1) {
                ((binding as HomeScreenBinding).stateHolder.dateRecycler as DelayedRecyclerView).scrollToPosition(scrollToIndex)
            } else {
                ((binding as HomeScreenBinding).stateHolder.dateRecycler as DelayedRecyclerView).scrollToPosition(index)
            }
        }
        
        // The snap helper is attached after the adapter and the first scroll are in place.
        snapHelper = SnapToCenterHelper()
        snapHelper!!.attachToRecyclerView((binding as HomeScreenBinding).stateHolder.dateRecycler as DelayedRecyclerView)
        
        // The side area is a fifth of the display width in pixels, e.g. 1080 gives 216, and it
        // matches the parent's height (-1).
        val containerWidth = window.windowManager.defaultDisplay.width / 5
        ((binding as HomeScreenBinding).stateHolder.sideLayout as RelativeLayout).setLayoutParams(RelativeLayout.LayoutParams(containerWidth, -1))
        ((binding as HomeScreenBinding).stateHolder.sideLayout as RelativeLayout).setOnClickListener(ClickListener2(4))
        ((binding as HomeScreenBinding).stateHolder.actionLayout as RelativeLayout).setOnClickListener(SolutionActionListener(this, 4))
        
        ((binding as HomeScreenBinding).stateHolder.dateRecycler as DelayedRecyclerView).addOnScrollListener(ScrollDispatcher(this, 1))
        ((binding as HomeScreenBinding).stateHolder.stripLayout as RelativeLayout).visibility = View.VISIBLE
        
        // Without a loaded quiz model the screen finishes and stops here. Otherwise the test mode
        // views are hidden, the footer gets the quiz action, and the pager is returned for the
        // adapter steps below.
        val pager = try {
            if ((viewModel as TestModuleViewModel).loadedQuizModel() == null) {
                finish()
                return
            }
            (binding as HomeScreenBinding).progressContainer.visibility = View.GONE
            (binding as HomeScreenBinding).contentLayout.visibility = View.GONE
            (binding as HomeScreenBinding).headerLayout.visibility = View.GONE
            (binding as HomeScreenBinding).fab.visibility = View.GONE
            (binding as HomeScreenBinding).tabTitle.text = "Daily Quiz"
            (binding as HomeScreenBinding).footerButton.setOnClickListener(SolutionActionListener(this, 5))
            (binding as HomeScreenBinding).questionPager
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            if (pager.adapter != null) {
                pager.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }

        // The quiz pager gets the quiz model and no question list, the reverse of test mode's
        // adapter.
        try {
            val isTest = intent.extras!!.getBoolean(Constants.IS_TEST_SOLUTION)
            val quizModel = (viewModel as TestModuleViewModel).loadedQuizModel()!!
            pager.setAdapter(QuizPagerAdapter(supportFragmentManager, applicationContext, isTest, null, quizModel))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores an answer in the current mode's list. In quiz mode it becomes finalAnswer of the quiz
     * item at that index. In test mode an index outside testList is ignored; otherwise the answer
     * is stored as text and the index is added to markedIndexes once, e.g. answer 2 for question 5
     * stores "2" and adds 5 if not yet present.
     */
    override fun recordAnswer(questionIndex: Int, answer: Int) {
        try {
            if (!intent.extras!!.getBoolean(Constants.IS_TEST_SOLUTION)) {
                val quizData = (viewModel as TestModuleViewModel).loadedQuizModel()
                if (quizData != null && quizData.qdata != null) {
                    quizData.qdata!![questionIndex].finalAnswer = answer
                }
            } else {
                if (questionIndex < 0 || questionIndex >= testList.size) {
                    return
                }
                try {
                    val answerStr = answer.toString()
                    testList[questionIndex].setAnswer(answerStr)
                } catch (ex: Exception) {
                    return
                }
                try {
                    if (!markedIndexes.contains(questionIndex)) {
                        val matchIndex = markedIndexes.indexOf(questionIndex)
                        if (matchIndex != -1) {
                            markedIndexes.removeAt(matchIndex)
                        }
                        markedIndexes.add(questionIndex)
                    }
                } catch (ex: Exception) {
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onQuestionMarked(markedIndex: Int, questionId: String?, isMarked: Boolean) {
    }

    /**
     * Out-of-range indexes are ignored, as is any failure while the expanded flag is set.
     */
    override fun setExpanded2(index: Int, isExpanded: Boolean) {
        try {
            if (index < 0 || index >= testList.size) {
                return
            }
            testList[index].setExpanded(isExpanded)
        } catch (ex: Exception) {
        }
    }

    /**
     * Same bounds rule as setExpanded2, here for the marked flag of the testList item.
     */
    override fun setMarked2(index: Int, isMarked: Boolean) {
        try {
            if (index < 0 || index >= testList.size) {
                return
            }
            testList[index].setMarked(isMarked)
        } catch (ex: Exception) {
        }
    }
}
