/*
 * Runs a timed speed drill. Questions are grouped into consecutive blocks, each block shown in a
 * pager with its own countdown, and the answers go to the server after the last block ends. Loaded
 * data arrives through the view model's sectionProgress, where handleSpeedTest fills testModels
 * and sets totalSectionCount to the end of the first block. onActionSelected with an active flag
 * then starts the timer. When a block's clock reports state 5, moveToNextPage records the block's
 * times, jumps the pager to the next block, restarts the clock and advances totalSectionCount.
 * After the last block, submitTest posts the answers and the sectionReview reply opens the
 * analysis. isSelectionPending and the swipe flags gate navigation from onStateChanged and
 * goToNextPage while a confirmation dialog is open.
 */
package `in`.quaralix.prep.ui.component.testsection.speedimprovement

import com.squareup.moshi.Moshi

import app.currentaffairs.ClickHandler

import app.dispatch.HiltInjectedActivity

import com.google.gson.GsonBuilder
import com.google.gson.Gson

import app.binding.ActivitySpeedImprovementBinding as PracticeBinding

import app.quiz2.OptionListener
import listeners.OptionListener as PageListener

import android.content.Intent
import android.graphics.Color
import android.view.MenuItem
import android.view.View

import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.SpeedTestDataModel
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestDialogInfo
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestManipulatedModel
import `in`.quaralix.prep.data.remote.moshiFactories.MyKotlinJsonAdapterFactory
import `in`.quaralix.prep.data.remote.moshiFactories.MyStandardJsonAdapters
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

import app.config.Constants
import app.config.DialogHelper
import app.config.SessionManager
import app.config.TestActionListener
import app.config.TestNavigationListener

import app.analytics.EventTracker

import app.edge2.NetworkUtils

import timer.LoaderController

import ui.TimerListener

import helper.TestHelper

import extensions.observe

import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

/**
 * A single screen object acts as the option, timer, action, navigation and page listener, so the
 * dialogs, the pager pages and the timer all call back into the same fields declared below.
 */
class SpeedImprovementTestActivity :HiltInjectedActivity(15),
    OptionListener,TimerListener, TestActionListener,
    TestNavigationListener, PageListener {
    /**
     * Casts the base class binding on every read, so it is only valid after createBinding has run.
     */
    private val vb: PracticeBinding
        get() = binding as PracticeBinding
    private val vm: TestModuleViewModel
        get() = viewModel as TestModuleViewModel


    /**
     * Set once by onActionSelected and never reset in this class. Until it is true, onPause and
     * onResume leave the timer alone, and goToNextPage skips the block-end check.
     */
    var isSessionStarted = false
    /**
     * Questions in pager order: the index into this list is the pager position. It is filled only
     * by handleSpeedTest, and each entry carries its own selection, timing and block size.
     */
    val testModels = ArrayList<TestAppModel>()
    val sectionList = ArrayList<Any>()
    var currentSectionIndex = 0
    /**
     * Holds HH:mm:ss strings read from labelB. recordTimeSpent keeps it at one or two entries and
     * copies it into a question's sessionData.
     */
    val sessionTimes = ArrayList<String>() //array list to store session start and end time
    /**
     * A constant true, so the pause and resume checks depend only on isSessionStarted.
     */
    val isTimerTrackingEnabled = true
    /**
     * Maps a pager position to its section key. onPageSelected shows that key in the counter, and
     * onLabelText searches it to recover the section index.
     */
    val sectionKeyMap: TreeMap<Int, SectionKeyValue> = TreeMap()
    var sessionId: String? = null
    var summaryUrl: String? = null
    var questionPaperId: String? = null
    var paperId: String? = null
    var isSubmitted = false
    /**
     * Parses the two labelB readings in recordTimeSpent. Text that does not match the pattern
     * makes the comparison false, so no swap happens.
     */
    val timeFormat = SimpleDateFormat("HH:mm:ss")
    /**
     * The exclusive end index of the current speed block, not a count of sections. It starts at
     * speedLimitList[0] (for example 5, covering pages 0 to 4), and advanceSpeedSectionIndex adds
     * the next block's size.
     */
    var totalSectionCount = 0
    /**
     * Set from totalSectionCount on load, then recomputed after each block change as the new block
     * end minus the current page's block size.
     */
    var remainingSpeedSections = 0
    /**
     * Stays true until the first block change. recordTimeSpent uses it to choose how to reseed
     * sessionTimes.
     */
    var isInitialPage = true
    /**
     * The pager page that recordTimeSpent last saw. When handleSpeedTest runs and this is above
     * zero, the pager is moved back to that page.
     */
    var lastViewedIndex = 0
    /**
     * Cleared by updateSwipeState once neither unattempted nor skipped pages are allowed.
     * isSwipeAllowed then always returns false.
     */
    var isSwipeEnabled = true

    /**
     * True while a selected-message dialog is open. It blocks goToNextPage's block-end check and
     * makes onStateChanged defer the block change.
     */
    var isSelectionPending = false
    /**
     * Set when a block change was held back by an open dialog.
     */
    var hasPendingUpdate = false
    /**
     * Cleared by updateSwipeState when the current question was answered. isSwipeAllowed then
     * refuses to leave an answered page.
     */
    var isSkipAllowed = true
    /**
     * Cleared by updateSwipeState when the current question was left without a selection
     * (selectionOption -1).
     */
    var isUnattemptedAllowed = true

    /**
     * The position last passed to recordTimeSpent. goToNextPage and recordTimeSpent move one page
     * past it when it is ahead of the page they are given.
     */
    var lastSectionIndex = 0

    // Names the completion check in app.dispatch4.TaggedDelegate (kind 23) reads this screen by.
    val testList: ArrayList<TestAppModel>? get() = testModels
    val targetCount: Int get() = totalSectionCount
    fun canSubmit(): Boolean = isSwipeAllowed()
    val autoSubmitEnabled: Boolean get() = isSessionStarted
    /**
     * Writes through to isSelectionPending, so setting it from outside opens or closes the same
     * gate used by onStateChanged and goToNextPage.
     */
    var submitDialogShown: Boolean
        get() = isSelectionPending
        set(value) { isSelectionPending = value }
    /**
     * Writes through to lastSectionIndex, which recordTimeSpent and goToNextPage read to pick the
     * page after it.
     */
    var lastPageIndex: Int
        get() = lastSectionIndex
        set(value) { lastSectionIndex = value }
    /**
     * Hands out the same cast binding that vb reads.
     */
    fun binding(): PracticeBinding = vb

    // Names the shared observer (app.playerview.ResourceObserver kinds 23, 24) reads this screen
    // by: the loaded questions, the paper, part, summary and submit keys, the section schedule.
    val loadedQuestions = ArrayList<TestAppModel>()
    var q_pi_s: String?
        get() = questionPaperId
        set(value) { questionPaperId = value }
    var part_id_s: String?
        get() = paperId
        set(value) { paperId = value }
    var solutionUrl: String?
        get() = summaryUrl
        set(value) { summaryUrl = value }
    /**
     * Backed by sessionId. submitTest passes that value to submitForm as the third argument, and
     * submits nothing while it is null.
     */
    var submitUrl: String?
        get() = sessionId
        set(value) { sessionId = value }
    /** When the timed run was set up (device clock, ms). */
    var cuurentServerTime = 0L
    /**
     * Reads the device clock, not a server clock, on every call.
     */
    fun fetchServerTime(): Long = System.currentTimeMillis()
    val questionSetSchedule: TreeMap<Int, SectionKeyValue> get() = sectionKeyMap
    /**
     * Kept apart from testModels. Inside the vm.apply block of setupObservers, questionList refers
     * to the view model's property, not to this list.
     */
    val questionList = ArrayList<TestAppModel>()
    val questionIndex: Int get() = currentSectionIndex

    /** The language toggle shows only for questions given in more than one language. */
    fun setVisibilityHtmlSwitchBtn(show: Boolean) {
        vb.languageSwitch.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** A question came into view: its section's name goes in the section label. */
    fun onQuestionSelected(index: Int, key: String?) {
        // A null key leaves the label and currentSectionIndex unchanged.
        if (key != null) onLabelText(index, key)
    }

    /** The submitted test's analysis opens. */
    fun onTestSubmitted() = openAnalytics()

    // Set by the practice-mode choice (app.dispatch.ClickListener): practice mode itself and the
    // pager's scroll-lock, paging and scrolling flags, which that choice resets.
    var isPracticeMode = false
    /**
     * Only stores the flag. Nothing in this class reads isPracticeMode.
     */
    fun setPracticeModeEnabled(enabled: Boolean) {
        isPracticeMode = enabled
    }
    var isScrollLocked = false
    var isPagingEnabled = false
    var isScrolling = false


    /**
     * An active call starts the session once: it starts the timer and takes labelB's text as the
     * first entry of sessionTimes. An inactive call resets the timer, drops the shared large data,
     * clears the app-wide ready flag and closes the screen.
     */
    override fun onActionSelected(sessionId: String?, isActive: Boolean) {
        if (isActive) {
            // A second active call does nothing, so the timer is started only once per screen.
            if (!isSessionStarted) {
                try {
                    isSessionStarted = true
                    LoaderController.getInstance().start2(false)
                    var app = applicationContext as App
                    try {

                        //get start time when session start
                        sessionTimes.clear()
                        // The start time is recorded only when the loaded response carries a
                        // settings object. Otherwise sessionTimes stays empty, and recordTimeSpent
                        // later appends both readings itself.
                        if (vm.getTestManipulatedData() != null) {
                            val model = vm.getTestManipulatedData()
                            val response =
                                model?.response
                            val settingsObj =
                                response?.settings
                            if (settingsObj != null) {

                                sessionTimes.add(vb.labelB.text.toString())

                            }


                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                // A failing reset is swallowed so the data clearing and finish below still happen.
                LoaderController.getInstance().reset()
            } catch (e: Exception) {
            }
            LargeDataHandler.getInstance()?.clear()
            (applicationContext as App).ready = false
            finish()
        }
    }

    /**
     * Does nothing, so onQuestionHidden has no effect.
     */
    override fun onSelectIndex(index: Int) {
    }

    // The question pages (TestQuestionFragment) report through the page listener: each call is the
    // matching OptionListener call of this screen.
    override fun onOptionSelected(position: Int, option: Int) = onPosition(position, option)
    /**
     * Each of these forwards to the listener method of this class with the same arguments, so both
     * callback paths share one implementation.
     */
    override fun onExpandChanged(id: Int, expanded: Boolean) = onToggleFlag(id, expanded)
    override fun onMarkChanged(id: Int, marked: Boolean) = onSetEnabled(id, marked)
    override fun onAnswerEdited(index: Int, answerText: String?, shouldNavigate: Boolean) = onShowText(index, answerText, shouldNavigate)
    override fun onQuestionShown(questionIndex: Int, key: String?) { if (key != null) onLabelText(questionIndex, key) }
    override fun onQuestionHidden(questionIndex: Int, key: String?) = onSelectIndex(questionIndex)
    // A timed drill has no pause and no answer clearing.
    override fun onPauseRequested() {}
    override fun showClearDataAlert() {}

    /**
     * Out-of-range indexes are ignored, and any failure while setting the flag is swallowed.
     */
    override fun onToggleFlag(index: Int, value: Boolean) {
        try {
            if (index >= 0 && testModels != null) {
                if (index < testModels.size) {
                    testModels[index].expanded = value
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Marking does not change any question in this drill.
     */
    override fun onSetEnabled(index: Int, value: Boolean) {
    }

    /**
     * Any position change reported here submits at once, regardless of which block is showing.
     */
    override fun onPositionChanged(positionChanged: Int) {
        submitTest()
    }

    override fun onSubmit() {

    }

    /**
     * State 1 turns the time label red. State 5 ends the current block: it moves to the next block
     * unless a dialog must confirm first.
     */
    override fun onStateChanged(state: Int) {
        if(state == 1) {
            if (vb.labelB != null)
                vb.labelB.setTextColor(Color.RED)

        } else if (state == 5) {
            // A confirmation is shown only when navigation is allowed, the session is running and
            // no dialog is already open. The block must also not be the last one (testModels.size
            // differs from the block end).
            if (isSwipeAllowed() && isSessionStarted && !isSelectionPending) {
                if (testModels.size != totalSectionCount) {
                    // Flags the pending dialog so that later ticks of state 5 only set
                    // hasPendingUpdate and do not open a second dialog.
                    isSelectionPending = true
                    hasPendingUpdate = true
                    DialogHelper.getInstance().showSelectedMessageDialog (this,
                        this, testModels[vb.pager.currentItem].selectionOption)
                    return
                }
            }
            // Reached on the last block, or when the checks above fail. With no dialog open, the
            // block change happens at once.
            if (!isSelectionPending) {
                moveToNextPage(true)
            } else {
                hasPendingUpdate = true
            }
        }
    }

    override fun onDismissRequested() {
    }

    /**
     * Once a pending selection is resolved, records whether the current question was left empty or
     * answered. When both kinds of move are forbidden, swiping is turned off in the pager and in
     * isSwipeEnabled.
     */
    fun updateSwipeState(selectionPending: Boolean) {
        if (testModels != null && testModels.size > vb.pager.currentItem) {
            if (!selectionPending && testModels[vb.pager.currentItem].selectionOption == -1) {
                isUnattemptedAllowed = false
            }
            if (!selectionPending && testModels[vb.pager.currentItem].selectionOption > -1) {
                isSkipAllowed = false
            }
            if (!isUnattemptedAllowed && !isSkipAllowed) {

                //disabling view pager swipe when user doesn't allow neither unattempted nor skipped
                isSwipeEnabled = false
                // The pager's callback is disabled here, but the else branch below does not turn
                // it back on.
                vb.pager.setSwipeCallback(false)
            } else {
                isSwipeEnabled = true
            }
        }
    }

    /**
     * Ends the current block. On the last block it submits exactly once, guarded by isSubmitted.
     * Otherwise it saves the block's times, jumps to the first page of the next block, restarts
     * the clock and advances the block end.
     */
    fun moveToNextPage(last: Boolean) {
        if (testModels.size == totalSectionCount) {  // if it is last page
            if (!isSubmitted) {
                isSubmitted = true
                // Both branches show the same wait dialog.
                if (summaryUrl != null && summaryUrl == "0") {
                    DialogHelper.getInstance().showWaitDialog(this)
                } else {
                    DialogHelper.getInstance().showWaitDialog(this)
                }

                // When the pager has already recorded a later page than the current one, the last
                // page of the block (block end minus one) is taken.
                val current = if (vb.pager.lastViewedPosition > vb.pager.currentItem) totalSectionCount-1 else vb.pager.currentItem
                recordTimeSpent(current, true)
                submitTest()
            }
        } else {    // if it is not last page
            isInitialPage = false
            val current = if (vb.pager.lastViewedPosition > vb.pager.currentItem) totalSectionCount-1 else vb.pager.currentItem
            // Passing current + 1 with enterAnalytics false makes recordTimeSpent step back one,
            // so the times land on the current page. For example, current 4 gives position 5 and
            // stores into index 4.
            recordTimeSpent(current + 1, false)
            vb.pager.lastViewedPosition = totalSectionCount //set the lastViewed position after the last section index

            // Jumps to the old block end, which is the first page of the next block. Because
            // lastViewedPosition was just set to the same index, onPosition ignores selections on
            // every page before it.
            vb.pager.moveToItem(totalSectionCount, last)
            // The next block runs on its own time (speedTimeSeconds, read before the block's end moves on).
            LoaderController.getInstance().apply { reset(); clock = time.TimeSpan(speedTimeSeconds); updateDisplay(); start2(false) }
            // Must run after the clock restart above. speedTimeSeconds reads testModels at the old
            // block end, which is the first question of the new block.
            advanceSpeedSectionIndex()
        }
    }

    override fun onConfirm() {

    }

    override fun onCancelled() {

    }

    /**
     * Builds the submit body: the answers JSON under data, the question paper id under qpi, and
     * the part id under ppi when it is present. The body is sent only when both sessionId and an
     * auth cookie exist. The server reply comes back through vm.sectionReview to
     * handleTestSubmitDataResponse.
     */
    fun submitTest() {
        val builder = Moshi.Builder()
        builder.add(MyKotlinJsonAdapterFactory())
        builder.add(MyStandardJsonAdapters.FACTORY)
        // A Moshi adapter for a raw Map, with the app's Kotlin and standard adapter factories,
        // turns submitMap into the data string.
        val adapter = builder.build().adapter(Map::class.java)
        val submitMap = (TestHelper.getInstance().buildSubmitInfo(testModels)[0] as TestDialogInfo).submitMap
        val requestBodyMap = HashMap<String, String>()
        requestBodyMap["data"] = adapter.toJson(submitMap)
        // Throws if no question paper id was loaded, before anything is sent.
        requestBodyMap["qpi"] = questionPaperId!!
        if (paperId != null) {
            requestBodyMap["ppi"] = paperId!!
        }
        val serializerBuilder = GsonBuilder()
        serializerBuilder.serializeNulls()
        serializerBuilder.create()
        adapter.toJson(submitMap)
        if (sessionId != null) {
            val context = applicationContext
            if (context != null) {
                var authCookie: String? = null
                if (SessionManager.getInstance() != null) {
                    authCookie = SessionManager.getAuthCookie(context)
                }
                if (authCookie != null) {
                    // Only this call sends anything. If no cookie or sessionId is available, the
                    // method returns silently and the wait dialog stays up.
                    vm.submitForm(
                        requestBodyMap,
                        authCookie,
                        sessionId!!
                    )
                }
            }

        }
    }

    /**
     * Closing the selected-message dialog moves on with goToNextPage(true), so on the last page
     * this submits. Errors are swallowed.
     */
    override fun onDismissed() {
        try {
            goToNextPage(true)
        } catch (e: Exception) {
        }
    }

    override fun onCancel() {
    }

    /**
     * Opens the summary screen when summaryUrl is set and closes this screen in either case.
     * handleSpeedTest always sets summaryUrl to "0", so after a load the summary branch is taken.
     */
    fun openAnalytics() {
        val networkUtils = NetworkUtils(applicationContext)
        // Logs a campaign signup only when the network helper says a new user should be prompted.
        if (networkUtils.shouldPromptNewUser()) {
            EventTracker.getInstance()!!.logCampaignSignup(applicationContext)
        }
        if (summaryUrl != null) {
            vm.postError("SPEED_TEST")
            var examName = ""
            // The exam name comes from the launching intent when it is present. Otherwise it is
            // taken from the labelA text.
            if (intent.hasExtra("com.bundle.exam.name")) {
                if (intent.extras!!.getString("com.bundle.exam.name") != null) {
                    examName = intent.extras!!.getString("com.bundle.exam.name").toString()
                }
            }
            if (examName.isEmpty()) {
                examName = vb.labelA.text.toString()
            }
            startActivity(
                Intent(this, SummaryAnalyticsActivity::class.java)
                    .putExtra("summerUrl", summaryUrl).putExtra(Constants.isTestKey, true)
                    .putExtra("from_test", "from_test").putExtra(
                        "exam_name", examName
                    )
            )
            finish()
        } else {
            finish()
        }
    }

    /**
     * Moves the block end forward by the size of the block starting at the old end. For example,
     * end 5 with testModels[5].speedSectionSize 4 gives 9. If that index is out of range, the
     * exception is swallowed and both counters stay unchanged.
     */
    fun advanceSpeedSectionIndex(): Int {
        try {
            vb.pager.currentItem
            totalSectionCount = totalSectionCount + testModels[totalSectionCount].speedSectionSize
            // Computed after the end has moved: for example, new end 9 minus the current page's
            // block size 4 gives 5.
            remainingSpeedSections =
                totalSectionCount - testModels[vb.pager.currentItem
                ].speedSectionSize
            vb.pager.currentItem
        } catch (e: Exception) {
        }
        return totalSectionCount
    }

    /**
     * The countdown, in whole seconds, for the block that starts at totalSectionCount. It throws
     * when that index is past the last question, so it must not be read after the final block.
     */
    val speedTimeSeconds: Long
        get() {
            // The "#" pattern formats speedTime with no decimals, rounding it to a whole number
            // (45.6 becomes "46") before the string is parsed into a Long.
            val numberFormat = DecimalFormat("#")
            val s = numberFormat.format(testModels[totalSectionCount].speedTime)
            return s.toLong()
        }

    /**
     * Changes visibility only between VISIBLE and INVISIBLE, so a panel set to GONE elsewhere
     * stays GONE.
     */
    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            if (vb.bottomPanel.visibility == View.INVISIBLE) {
                vb.bottomPanel.visibility = View.VISIBLE
            }
        } else {
            if (vb.bottomPanel.visibility == View.VISIBLE) {
                vb.bottomPanel.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Allows a move unless swiping is off, or the current question is unanswered while unattempted
     * pages are forbidden, or answered while skipping is forbidden. When the pager index is past
     * the list, only isSwipeEnabled decides.
     */
    fun isSwipeAllowed(): Boolean {
        return if (testModels != null && testModels.size > vb.pager.currentItem) {
            (!isSwipeEnabled
                    || !isUnattemptedAllowed && testModels[vb.pager.currentItem].selectionOption == -1
                    || !isSkipAllowed && testModels[vb.pager.currentItem].selectionOption > -1)
                .not()
        } else {
            isSwipeEnabled
        }
    }

    /**
     * Repeated selection of the same page is ignored. Otherwise the counter shows that page's
     * section key when sectionKeyMap has a non-null key for it.
     */
    override fun onPageSelected(positionSectionChanged: Int) {
        if (currentSectionIndex == positionSectionChanged)
            return
        currentSectionIndex = positionSectionChanged
        if (sectionKeyMap != null && sectionKeyMap[positionSectionChanged] != null) {
            if (sectionKeyMap[currentSectionIndex]!!.key != null)
                vb.counter.text = sectionKeyMap[currentSectionIndex]!!.key
        }
    }

    /** The next/submit button: goToNextPage(false), so the last page asks before it submits. */
    fun onActionClicked(last: Boolean) = goToNextPage(last)

    /**
     * On the last question, last true submits at once and last false opens the pause dialog.
     * Elsewhere, the last page of the current block opens the selected-message dialog when
     * navigation is allowed, and any other page just advances the pager by one.
     */
    fun goToNextPage(last: Boolean) {
        val idx = vb.pager.currentItem + 1
        var total_size = testModels.size

        if (idx == total_size) {
            if (last) {
                submitTest()
            } else {
                DialogHelper.getInstance().showPauseTestDialog(this,
                    testModels,
                    this,
                    false,
                    false,
                    false
                )
            }
        } else {
            if (isSwipeAllowed() && isSessionStarted && !isSelectionPending) {
                // On the first page, any leftover lastSectionIndex is dropped so the block-end
                // check uses page 0.
                if (vb.pager.currentItem == 0) {
                    lastSectionIndex = 0
                }
                // For example, with block end 5, current page 4 and lastSectionIndex 2, pos is 4.
                // Since 4 + 1 equals 5, the dialog branch is taken.
                var pos = if (lastSectionIndex > vb.pager.currentItem) lastSectionIndex + 1 else vb.pager.currentItem
                when {
                    pos + 1 == totalSectionCount -> {
                        // Swiping is locked and the pending flag set before the dialog opens, so
                        // neither swipes nor further button presses can leave the block while it
                        // is showing.
                        vb.pager.swipeEnabled = false
                        isSelectionPending = true
                            DialogHelper.getInstance().showSelectedMessageDialog(
                                this,
                                this,
                                testModels[vb.pager.currentItem].selectionOption
                            )
                    }
                    else -> {
                        vb.pager.setCurrentItem(vb.pager.currentItem + 1)
                    }
                }
            } else {
                // When navigation is restricted or the session has not started, the pager still
                // advances one page without the block-end check.
                vb.pager.setCurrentItem(vb.pager.currentItem + 1)
            }
        }
    }

    /**
     * Saves the time readings for one page into that page's sessionData, then reseeds sessionTimes
     * for the next block. enterAnalytics true means the final block, where nothing is reseeded.
     * Any exception is swallowed, which also skips the updates to lastSectionIndex and
     * lastViewedIndex at the end.
     */
    fun recordTimeSpent(position: Int, enterAnalytics: Boolean) {
        try {
            // Counts one page ahead when the pager has moved back behind the last page seen.
            val current = if ((vb.pager.currentItem) < lastViewedIndex) vb.pager.currentItem + 1 else vb.pager.currentItem
            var index = if (lastSectionIndex > position) lastSectionIndex + 1 else position

            sessionTimes.add(vb.labelB.text.toString())

            // Block changes pass the next page's position, so this steps back to the page that
            // just ended.
            if (!enterAnalytics) index--

            if (sessionTimes.size == 1) {
                sessionTimes.add(vb.labelB.text.toString())
            } else if (sessionTimes.size == 2) {
                val time1 = sessionTimes[0]
                val time2 = sessionTimes[1]
                var isBefore = try {
                    val d1 = timeFormat.parse(time1)
                    val d2 = timeFormat.parse(time2)
                    d2.after(d1)
                } catch (ignored: Exception) {
                    false // Handles both parse exceptions and invalid format
                }
                // Swaps the pair when the second reading is later, so the stored first entry is
                // never the earlier time.
                if (isBefore) {
                    val t = sessionTimes[1]
                    val t2 = sessionTimes[0]
                    sessionTimes.clear()
                    sessionTimes.add(t)
                    sessionTimes.add(t2)
                }
            }
            testModels[index].sessionData = (sessionTimes)


            Gson().toJson(testModels[index].allSessionData)
            vb.pager.currentItem
            var lastViewedIndexTemp = totalSectionCount
            if (!enterAnalytics) {
                // After the first block change, the next block's start reading becomes its full
                // duration. For example, speedTimeSeconds 125 gives hours "00", minutes 125 / 60 =
                // 2 written as "02", and seconds 125 % 60 = 5 written as "05", so the reading is
                // "00:02:05".
                if (!isInitialPage) {    //if not initial page then count up
                    val totalTime = speedTimeSeconds * 1000
                    val timeStr = java.lang.StringBuilder(5)
                    timeStr.append(if ((totalTime / 1000 / 3600).toInt() < 10) "0" + (totalTime / 1000 / 3600).toInt() else (totalTime / 1000 / 3600).toInt())
                    timeStr.append(':')
                    timeStr.append(if ((totalTime / 1000 - (totalTime / 1000 / 3600).toInt() * 3600) / 60 < 10) "0" + (totalTime / 1000 - (totalTime / 1000 / 3600).toInt() * 3600) / 60 else (totalTime / 1000 - (totalTime / 1000 / 3600).toInt() * 3600) / 60)
                    timeStr.append(':')
                    timeStr.append(if (totalTime / 1000 % 60 < 10) "0" + totalTime / 1000 % 60 else totalTime / 1000 % 60)

                    sessionTimes.clear()
                    sessionTimes.add(timeStr.toString())
                } else {    //to handle the initial page
                    // On the first block change, the duration is used only when the page reached
                    // is at or past the current block end. Otherwise the later reading is carried
                    // over as the only entry.
                    if (current >= lastViewedIndexTemp) {
                        val totalTime = speedTimeSeconds * 1000
                        val timeStr = java.lang.StringBuilder(5)
                        timeStr.append(if ((totalTime / 1000 / 3600).toInt() < 10) "0" + (totalTime / 1000 / 3600).toInt() else (totalTime / 1000 / 3600).toInt())
                        timeStr.append(':')
                        timeStr.append(if ((totalTime / 1000 - (totalTime / 1000 / 3600).toInt() * 3600) / 60 < 10) "0" + (totalTime / 1000 - (totalTime / 1000 / 3600).toInt() * 3600) / 60 else (totalTime / 1000 - (totalTime / 1000 / 3600).toInt() * 3600) / 60)
                        timeStr.append(':')
                        timeStr.append(if (totalTime / 1000 % 60 < 10) "0" + totalTime / 1000 % 60 else totalTime / 1000 % 60)

                        sessionTimes.clear()
                        sessionTimes.add(timeStr.toString())
                    } else {
                        // Relies on sessionTimes holding two entries at this point, which the size
                        // checks above guarantee.
                        val t = sessionTimes[1]
                        sessionTimes.clear()
                        sessionTimes.add(t)
                    }
                }
            }

            lastSectionIndex = position
            lastViewedIndex = vb.pager.currentItem
        } catch (ignored: Exception) {
        }
    }

    /**
     * Back asks through a choice dialog instead of closing, and the dialog's answer reaches
     * onActionSelected.
     */
    override fun onBackPressed() {
        DialogHelper.getInstance().showChoiceDialog(this, this)
    }

    override fun onDestroy() {
        // Clearing the app-wide ready flag is repeated here, so it happens even when the screen
        // closes without the inactive action.
        super.onDestroy()
        (applicationContext as App).ready = false
    }

    /**
     * The toolbar's up arrow shows the same choice dialog as Back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            DialogHelper.getInstance().showChoiceDialog(this, this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pauses the block timer while the screen is hidden. onResume resumes it, and both do so only
     * once the session has started.
     */
    override fun onPause() {
        super.onPause()
        if (isSessionStarted) {
            if (isTimerTrackingEnabled) {
                LoaderController.getInstance().pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isSessionStarted) {
            if (isTimerTrackingEnabled) {
                LoaderController.getInstance().resume()
            }
        }
    }

    override fun onShowText(position: Int, type: String?, isBold: Boolean) {
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * Inflates the screen's layout. The base class uses it as binding, which vb casts back.
     */
    override fun createBinding(): PracticeBinding {
        return PracticeBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<TestModuleViewModel> {
        return TestModuleViewModel::class.java
    }

    /**
     * Takes the test data handed over through LargeDataHandler and pushes it into the view model,
     * then drops the handler's copy so it is used only once. With no data, an empty model is
     * posted, and handleSpeedTest ignores it.
     */
    override fun setupObservers() {

        val testManipulation: TestManipulatedModel? = LargeDataHandler.getInstance()?.testManipulation

        vm.apply {

            if(testManipulation != null) {
                testManipulatedData.setValue(testManipulation)
                LargeDataHandler.getInstance()?.clearTestManipulatedModel()
                questionList.setValue(testManipulation.restructuredModelList)
                sectionProgress.setValue(
                    SpeedTestDataModel(testManipulation.restructuredModelList, testManipulation))
            } else {
                sectionProgress.setValue( SpeedTestDataModel(null, null))
            }
        }

        vb.submitButton.setOnClickListener(ClickHandler(this, 20))
    }

    /**
     * The loaded drill goes to handleSpeedTest through sectionProgress. The submit reply goes
     * through sectionReview.
     */
    override fun setupListeners() {
        observe(vm.sectionProgress, ::handleSpeedTest)
        // The loaded drill builds the screen (question pager, timer, start dialog): ResourceObserver kind 23.
        observers.LiveDataObserver.observe(this, vm.sectionProgress, app.playerview.ResourceObserver(1, this, SpeedImprovementTestActivity::class.java,
            "handleSpeedTest", "handleSpeedTest(Lin/quaralix/prep/data/dto/test/SpeedTestDataModel;)V", 0, 23))
        observe(vm.sectionReview) { handleTestSubmitDataResponse(it as Resource<ArrayList<TestResponseModel>>) }
    }

    /**
     * Stores a selection and, within a multi-question block, moves to the next page. Selections on
     * pages before the pager's recorded last-viewed position, which belong to a finished block,
     * are ignored.
     */
    override fun onPosition(position: Int, option: Int) {
        try {
            if (vb.pager.lastViewedPosition > vb.pager.currentItem) {
                return
            }
        } catch (ignored: Exception) {
            return
        }

        // Out-of-range positions are skipped here. The auto-advance below still runs but fails on
        // the same index, and that failure is swallowed.
        try {
            if (position >= 0 && testModels != null) {
                if (position < testModels.size) {
                    testModels[position].selectionOption = option
                }
            }
        } catch (e: Exception) {
        }
        try {

            // Advances only inside the current block. For example, with block end 5, a selection
            // on page 3 moves to page 4, while a selection on page 4 stays because 5 is not
            // greater than 5. A cleared selection (-1) never advances.
            when {
                (testModels[position].speedSectionSize > 1) && option != -1 && (totalSectionCount > vb.pager.currentItem + 1) -> {
                    vb.pager.currentItem = vb.pager.currentItem + 1
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * When the section label changes, the new key is shown and currentSectionIndex is recomputed
     * by looking that key up in sectionKeyMap.
     */
    override fun onLabelText(position: Int, type: String) {
        if (vb.counter != null)
            vb.counter.let {
                if (it.text.toString() != type) {
                    vb.counter.text = type
                    currentSectionIndex = TestHelper.getInstance().findSectionIndex(type, sectionKeyMap)
                }
            }
    }

    /**
     * Accepts the data only when both the question list and the processed model are present.
     * Questions are numbered by section from 1 in load order and appended to testModels, so a
     * repeated emission would append them again.
     */
    private fun handleSpeedTest(speedTestDataModel: SpeedTestDataModel) {
        val models = speedTestDataModel.testAppModels as? ArrayList<TestAppModel>
        val manipulatedModel = speedTestDataModel.testManipulatedModel
        if (models != null && manipulatedModel != null) {
            // The first speed limit is the end of the first block. A missing list gives 0, and
            // then testModels.size equals the block end only for an empty test.
            totalSectionCount = manipulatedModel.speedLimitList?.get(0) ?: 0
            remainingSpeedSections = totalSectionCount
            for (i in 0 until models.size) {
                models[i].section = i + 1
                testModels.add(models[i])
            }

            questionPaperId = manipulatedModel.response.questionId
            paperId = manipulatedModel.response.partId
            sessionId = manipulatedModel.response.submitUrl
            // Set to "0", which is never null, so openAnalytics always opens the summary screen
            // after a submit.
            summaryUrl = "0"

            setProgressVisible(true)

            if (lastViewedIndex > 0) vb.pager.moveToItem(lastViewedIndex, true)
        }
    }

    /**
     * Hides the wait dialog whatever the result. The analysis opens only when the reply carries
     * data; otherwise the screen stays open.
     */
    private fun handleTestSubmitDataResponse(resource: Resource<ArrayList<TestResponseModel>>) {
        DialogHelper.getInstance().hideWaitDialog()
        if (resource.data != null) {
            openAnalytics()
        }
    }
}
