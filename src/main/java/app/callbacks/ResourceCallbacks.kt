/*
 * Routes values observed by screens to the handler that matches each screen, covering test taking,
 * article lists, live-class feedback, doubts, notes, community chat and the mock and video panels.
 * Each ResourceCallbacks instance is a function reference bound to one screen object, exposed as
 * receiver; invoke picks a private handler by callbackId, casts receiver to the activity or
 * fragment that handler expects, and casts the value to the type it expects. Most values are
 * Resource states (Loading, Success, DataError, LoadingInstance, SuccessInstance), and each
 * handler reacts only to the states it checks and ignores the rest. The handlers write into the
 * receiver's fields and views and into the LargeDataHandler singleton, and most of them catch and
 * print or drop their own exceptions. The community handlers share the fragment's messageList,
 * messageAdapter, loadPrevious and first/current message ids, and each one re-derives the ids from
 * the list after changing it.
 */
package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.analytics.EventTracker
import app.binding.SearchBarBinding as ChatFormBinding
import app.binding.PlayerFeedbackBinding as ChatInputFormBinding
import app.binding.FiveLayoutSwipeRecyclerBinding as FseLayoutBinding
import app.binding.ActivityIvsPlayerBinding1 as IvsPlayerBinding
import app.binding.SearchEditBinding as NormalChatBinding
import app.binding.NoteDialogBinding
import app.binding.ActivityArticleListBinding as ProgressListBinding2
import app.binding.ScrollDetailBinding
import app.binding.SearchScreenBinding2
import app.binding.ActivityTestModuleBinding as TestModuleBinding
import app.chat.MessageAdapter
import app.ui.adapter.PlayerDoubtsAdapter
import app.chat2.CommunityChatFragment
import app.chat2.LiveClassMockNotesFragment
import app.chat2.MessageActionFunction
import com.google.android.play.core.review.ReviewManagerFactory
import app.config.Constants
import app.config.DialogHelper
import app.download.DownloadManager
import app.player.interaction.ChatFragment
import app.player.interaction.DoubtsFragment
import app.player.interaction.PlayerFeedbackFragment
import app.player.interaction.PlayerNotesFragment
import app.question.QuizPagerAdapter
import app.solution.QuestionWebChromeClient
import time.TimeSpan
import timer.LoaderController as TestTimer
import keyboard.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.database.CacheTestInfo
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse
import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import `in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse
import `in`.quaralix.prep.data.dto.edge.community.MessageModel
import `in`.quaralix.prep.data.dto.playerview.KeyboardStatus
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse
import `in`.quaralix.prep.data.dto.playerview.PlayerDoubtsModel
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import `in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse
import `in`.quaralix.prep.data.dto.test.ReloadOldInstance
import `in`.quaralix.prep.data.dto.test.TestPauseSingleResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestManipulatedModel
import `in`.quaralix.prep.skholar.data.models.articles.ArticlesModelResponse
import `in`.quaralix.prep.skholar.ui.component.articleslist.ArticleListActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Bound function reference whose [callbackId] selects which screen handler receives the observed value.
 */
class ResourceCallbacks(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val callbackId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Every branch yields Unit; the Any? return type exists only to satisfy Function1. A receiver
     * or value of the wrong type for the chosen id fails at that handler's cast with a
     * ClassCastException, which nothing here catches because the casts run before each handler's
     * try blocks.
     */
    override fun invoke(p1: Any?): Any? = when (callbackId) {
        0 -> onTestSubmitResult(p1)
        1 -> onTestPauseResult(p1)
        2 -> onTestModelLoaded(p1)
        3 -> onRequestFlow(p1)
        4 -> onTestInfoLoaded(p1)
        5 -> onQuestionSelected(p1)
        6 -> onQuestionLanguageChanged(p1)
        7 -> onReloadOldInstance(p1)
        8 -> onArticlesResult(p1)
        9 -> onFeedbackResult(p1)
        // Ids 10 and 11 call the same ChatFragment method and differ only in the flag: true for
        // 10, false for 11.
        10 -> {
            (receiver as ChatFragment).handleNewMessages(p1 as Resource<*>, true)
            Unit
        }
        11 -> {
            (receiver as ChatFragment).handleNewMessages(p1 as Resource<*>, false)
            Unit
        }
        12 -> onEdgeKeyboardShifted(p1)
        13 -> onNativeSuccessResult(p1)
        14 -> onDoubtsLoaded(p1)
        15 -> onPlayerKeyboardShifted(p1)
        16 -> onNoteAdded(p1)
        17 -> onNoteUpdated(p1)
        18 -> onNoteDeleted(p1)
        19 -> onNotesKeyboardShifted(p1)
        20 -> onCommunityLoaded(p1)
        21 -> onCommunityMessagesReplaced(p1)
        22 -> onCommunityMessagesAppended(p1)
        23 -> onCommunityMessageDeleted(p1)
        24 -> onCommunityUploadResult(p1)
        25 -> onPreviousMessagesLoaded(p1)
        26 -> onCommunityImageUploaded(p1)
        27 -> onMockSingleResult(p1)
        28 -> onVideoLessonResult(p1)
        else -> {
            // Any id not matched above, including negative ids and ids above 28, lands here and
            // must carry a String title, which is written into the IVS player's caption text.
            val title = p1 as String
            ((receiver as IvsPlayerActivity).getBinding() as IvsPlayerBinding).playerControls.titleText.text = title
            Unit
        }
    }

    /**
     * Handles the result of submitting a test. Loading shows a progress dialog, Success closes it
     * and completes the submit, and DataError falls through past the first try block to a retry
     * alert. The early return for a finishing activity keeps dialogs from being opened on a
     * closing window.
     */
    private fun onTestSubmitResult(o1: Any?): Any? {
        val t = o1 as Resource<*>
        val receiver = this.receiver as TestModuleActivity
        try {
            if (receiver.isFinishing) {
                return Unit
            }
            if (t is Resource.Loading) {
                // A silent submit shows no loading dialog, so a background submit gives the user
                // no progress indication.
                if (!receiver.silentSubmit) {
                    receiver.showLoadingDialog("Submitting Test...")
                }
                return Unit
            }
            if (t is Resource.Success) {
                receiver.dismissDialog()
                // A Success with null data only closes the loading dialog; onSubmitSuccess is not
                // called.
                if (t.data != null) {
                    try {
                        // Other open DialogHelper dialogs are closed first; a failure there is
                        // ignored so that onSubmitSuccess still runs.
                        DialogHelper.getInstance().dismissDialogs()
                    } catch (ignored: Exception) {
                    }

                    receiver.onSubmitSuccess()
                }
                return Unit
            }
            // Any state other than DataError (for example LoadingInstance or SuccessInstance) ends
            // here with no change to the screen.
            if (t !is Resource.DataError) {
                return Unit
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            return Unit
        }
        try {
            // Only DataError reaches this point. The activity is passed in both of the first two
            // arguments, with the retry and cancel labels and three false flags; a failure while
            // showing the alert is ignored.
            receiver.dismissDialog()
            DialogHelper.getInstance().showConfirmAlert(receiver, receiver, "Try Again !!!", "Test Submission failed check network connectivity and retry", "Submit again", "Cancel", false, false, false)
        } catch (ignored: Exception) {
        }

        return Unit
    }

    /**
     * Handles the result of pausing a test. Both Success and DataError close the dialog, clear the
     * shared LargeDataHandler data and finish the activity, so the user leaves the test whether or
     * not the pause call worked.
     */
    private fun onTestPauseResult(o1: Any?): Any? {
        val t = o1 as Resource<*>
        val receiver = this.receiver as TestModuleActivity
        var status: String? = null
        try {
            if (!receiver.isFinishing) {
                if (t is Resource.Loading) {
                    receiver.showLoadingDialog("Pausing Test...")
                } else if (t is Resource.Success) {
                    receiver.dismissDialog()
                    // The pause status is read from the nested pause response when present; a null
                    // response or null inner object leaves status null.
                    val data = t.data as TestPauseSingleResponse?
                    if (data != null) {
                        val pauseResponse = data.mockSinglePauseResponse
                        if (pauseResponse != null) {
                            status = pauseResponse.status
                        }
                    }
                    status.equals("1", ignoreCase = false)
                    LargeDataHandler.getInstance()?.clear()
                    receiver.finish()
                } else if (t is Resource.DataError) {
                    t.errorCode
                    receiver.dismissDialog()
                    // Clearing before finish leaves the shared singleton holding nothing from this
                    // test after the activity closes, the same as on the Success path.
                    LargeDataHandler.getInstance()?.clear()
                    receiver.finish()
                } else if (t is Resource.LoadingInstance) {
                    TODO()
                } else if (t is Resource.SuccessInstance) {
                    TODO()
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        return Unit
    }

    /**
     * Applies a freshly built test model to the activity in stages: optional start-form
     * submission, header and URL setup, question pager, timer, and an initial jump. A model whose
     * restructured question list is empty finishes the activity instead.
     */
    private fun onTestModelLoaded(o1: Any?): Any? {
        val t = o1 as TestManipulatedModel
        val receiver = this.receiver as TestModuleActivity
        receiver.testModel = t
        var submitUrl = t.response.formSubmitUrl
        val course = receiver.testModel!!.response.course
        val questionQpi = receiver.testModel!!.response.questionQpi
        try {
            val formParams = HashMap<String, String>()
            // Mode 0 is Context.MODE_PRIVATE; every saved entry of the start-test preferences is
            // copied into the form parameters.
            val allStartTestPreferencesEntry = receiver.getSharedPreferences("Start_Test_Pref", 0).all!!
            if (!allStartTestPreferencesEntry.isEmpty()) {
                for (mapEntry in allStartTestPreferencesEntry.entries) {
                    // Values are stringified with toString, so an Int 3 becomes "3" and a Boolean
                    // true becomes "true".
                    formParams[mapEntry.key!!] = mapEntry.value.toString()
                }
            }
            // The form is submitted only when saved start-test preferences exist; course and
            // testid are then written over any preference entries with the same keys.
            if (!formParams.isEmpty()) {
                if (receiver.testModel != null) {
                    if (receiver.testModel!!.response.course != null) {
                        formParams["course"] = receiver.testModel!!.response.course
                    }
                    if (receiver.testModel!!.response.questionQpi != null) {
                        formParams["testid"] = receiver.testModel!!.response.questionQpi
                    }
                    submitUrl = receiver.testModel!!.response.formSubmitUrl
                    val viewModel = receiver.getViewModel() as TestModuleViewModel
                    viewModel.submitForm(receiver.testModel!!.response.formSubmitUrl, formParams)
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        // An empty restructured list skips all setup and finishes the activity in the else branch.
        if (receiver.testModel!!.restructuredModelList.size > 0) {
            // Labeled block: each stage returns from the label on an exception, skipping the later
            // stages, while the content-visible and event-logging lines after the block still run.
            run loading@{
                try {
                    receiver.setupTest(receiver.testModel)
                    (receiver.getBinding() as TestModuleBinding).questionIdText.text = receiver.testModel?.response?.questionId
                    receiver.qpi = receiver.testModel!!.response.questionQpi
                    receiver.ppi = receiver.testModel!!.response.partId
                    receiver.solutionUrl = receiver.testModel!!.response.solutionUrl
                    receiver.submitUrl = receiver.testModel!!.response.submitUrl
                    receiver.pauseUrl = receiver.testModel!!.response.pauseUrl
                    val solutionUrl = receiver.solutionUrl
                    // A solution URL of exactly "0" switches to the no-solution header and footer;
                    // any other value, including null, shows the solution ones.
                    if (solutionUrl != null && solutionUrl == "0") {
                        (receiver.getBinding() as TestModuleBinding).noSolutionHeader.visibility = View.VISIBLE
                        (receiver.getBinding() as TestModuleBinding).solutionFooter.visibility = View.GONE
                        (receiver.getBinding() as TestModuleBinding).noSolutionFooter.visibility = View.VISIBLE
                        (receiver.getBinding() as TestModuleBinding).solutionHeader.visibility = View.GONE
                    } else {
                        (receiver.getBinding() as TestModuleBinding).solutionHeader.visibility = View.VISIBLE
                        (receiver.getBinding() as TestModuleBinding).noSolutionHeader.visibility = View.GONE
                        (receiver.getBinding() as TestModuleBinding).solutionFooter.visibility = View.VISIBLE
                        (receiver.getBinding() as TestModuleBinding).noSolutionFooter.visibility = View.GONE
                    }
                    // A null pause URL hides the pause button; a non-null one leaves its
                    // visibility as it is.
                    if (receiver.pauseUrl == null) {
                        (receiver.getBinding() as TestModuleBinding).pauseButton.visibility = View.GONE
                    }
                    if (receiver.testModel?.questionSet != null) {
                        // The model's question set is merged into the activity's map; existing
                        // keys are overwritten and nothing is cleared first.
                        receiver.questionSet.putAll(receiver.testModel?.questionSet!!)
                    }
                    val questionList = (receiver.getViewModel() as TestModuleViewModel).getQuestions()
                    // Multi-language mode is on when the first question's testInfo[1] holds more
                    // than one entry; a null question list fails the cast, is caught and ends the
                    // block.
                    receiver.setMultiLanguage((questionList?.get(0)?.testInfo?.get(1) as ArrayList<String?>).size > 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@loading
                }

                // The activity's own list is filled, and the same list object is handed to the
                // pager adapter below, so later changes to it are seen by that adapter.
                val questions = receiver.questionList
                try {
                    questions.addAll(receiver.testModel?.restructuredModelList!!)
                    val mViewPager = (receiver.getBinding() as TestModuleBinding).questionPager
                    try {
                        // Any existing adapter is told about the new items before a fresh adapter
                        // replaces it.
                        if (mViewPager.adapter != null) {
                            mViewPager.adapter?.notifyDataSetChanged()
                        }
                    } catch (ignored: Exception) {
                    }

                    try {
                        val fragmentManager = receiver.supportFragmentManager
                        receiver.applicationContext
                        // Missing intent extras throw here; the catch then leaves the previous
                        // adapter, if any, in place.
                        val testFlag = receiver.intent.extras!!.getBoolean(Constants.EXTRA_TEST_FLAG)
                        val quizOnDate = (receiver.getViewModel() as TestModuleViewModel).getQuizOnDate()
                        mViewPager.adapter = QuizPagerAdapter(fragmentManager, testFlag, false, questions, quizOnDate)
                    } catch (ignored: Exception) {
                    }

                    // A non-empty remaining time restores a resumed test's clock; otherwise the
                    // clock starts from the configured total time.
                    if (receiver.remainingTime.length > 0) {
                        // remaining time is stored as hh:mm:ss
                        val items = receiver.remainingTime.trim().split(":".toRegex()).toTypedArray()
                        // For "01:30:15" the value is 1 × 3600 + 30 × 60 + 15 = 5415 seconds. A
                        // string without three colon-separated parts throws, which ends the block.
                        val timerSec = Integer.parseInt(items[0]) * 3600 + (Integer.parseInt(items[1]) * 60 + Integer.parseInt(items[2]))
                        val timer = TestTimer.getInstance()
                        timer.textView = (receiver.getBinding() as TestModuleBinding).timerText
                        // The timer is a shared singleton, so its text view, clock and listener
                        // are all set before updateDisplay and start2 run.
                        timer.clock = TimeSpan(TimeSpan(timerSec.toLong()))
                        timer.listener = receiver
                        timer.updateDisplay()
                        TestTimer.getInstance().start2(false)
                    } else {
                        val timer = TestTimer.getInstance()
                        timer.textView = (receiver.getBinding() as TestModuleBinding).timerText
                        val settings = receiver.testModel?.response?.settings!!
                        // Null settings throw, which the enclosing catch turns into an exit from
                        // the labeled block before the timer starts.
                        timer.clock = TimeSpan(TimeSpan(settings.totalTime.toLong()))
                        timer.listener = receiver
                        timer.updateDisplay()
                        TestTimer.getInstance().start2(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@loading
                }

                val timerTexts = receiver.timerTexts
                try {
                    // timerTexts is seeded only once, with the timer text shown right after the
                    // clock is set.
                    if (timerTexts.size == 0) {
                        timerTexts.add((receiver.getBinding() as TestModuleBinding).timerText.text.toString())
                    }
                    // A positive switchToQuestion jumps the pager to that index once; resetting it
                    // to 0 stops a later load from jumping again, and visited questions are
                    // cleared before the jump.
                    if (receiver.testModel?.response!!.switchToQuestion > 0) {
                        receiver.visitedQuestions.clear()
                        (receiver.getBinding() as TestModuleBinding).questionPager.currentItem = receiver.testModel?.response!!.switchToQuestion
                        receiver.testModel?.response!!.switchToQuestion = 0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            (receiver.getBinding() as TestModuleBinding).contentLayout.visibility = View.VISIBLE
            // The question id text becomes the logged event label; logging is skipped when no
            // tracker instance exists.
            if (EventTracker.getInstance() != null) {
                EventTracker.logEvent(receiver.applicationContext, "" + (receiver.getBinding() as TestModuleBinding).questionIdText.text, "test_taken", "user_tests_events")
            }
        } else {
            receiver.finish()
        }
        return Unit
    }

    /**
     * Starts the in-app review flow when the value is true; false does nothing.
     */
    private fun onRequestFlow(o1: Any?): Any? {
        val reset = o1 as Boolean
        val receiver = this.receiver as TestModuleActivity
        if (reset) {
            // requestReviewFlow returns a Task; startFlow runs in the activity's lifecycleScope,
            // so it is cancelled if the activity is destroyed first.
            var request = ReviewManagerFactory.create(receiver).requestReviewFlow()
            receiver.lifecycleScope.launch {
                receiver.startFlow(request)
            }
        }
        return Unit
    }

    /**
     * Restores a test from cached info rather than from a fresh model. The question list, URLs,
     * visited questions and language switch all come from the cache, and the pager adapter is
     * rebuilt over the restored list.
     */
    private fun onTestInfoLoaded(o1: Any?): Any? {
        val testData = o1 as CacheTestInfo?
        val receiver = this.receiver as TestModuleActivity
        val model: TestManipulatedModel? = receiver.testModel
        // setupTest runs only when the activity already holds a model; the cached data below is
        // applied either way.
        if (model != null) {
            receiver.setupTest(model)
        }

        // A null cache value throws here, and nothing in this handler catches it.
        receiver.questionSet.putAll(testData!!.questionSet)
        val questions = receiver.questionList
        // The list is cleared before filling, unlike onTestModelLoaded, which appends to it.
        questions.clear()
        val questionInfo = testData.questionInfo
        if (questionInfo != null) {
            questions.addAll(questionInfo)
        }
        receiver.qpi = testData.qpi
        receiver.ppi = testData.ppi
        receiver.solutionUrl = testData.solutionUrl
        receiver.submitUrl = testData.submitUrl
        receiver.pauseUrl = testData.pauseUrl
        val languageHandler = LargeDataHandler.getInstance()
        // A language type of 1 turns the switch on; any other value leaves the switch as it is.
        if (languageHandler != null && languageHandler.languageType == 1) {
            (receiver.getBinding() as TestModuleBinding).languageSwitch.isChecked = true
        }

        val visitedQuestions = receiver.visitedQuestions
        try {
            visitedQuestions.clear()
            if (testData.visitedQuestions != null) {
                for (mapEntry in testData.visitedQuestions.entries) {
                    // Each visited entry is cast to ArrayList<String>; a failing entry stops the
                    // copy, leaves the map partly filled and is ignored.
                    visitedQuestions[mapEntry.key] = mapEntry.value as ArrayList<String>
                }
            }
        } catch (ignored: Exception) {
        }

        val solutionUrl = receiver.solutionUrl
        if (solutionUrl != null && solutionUrl == "0") {
            (receiver.getBinding() as TestModuleBinding).noSolutionHeader.visibility = View.VISIBLE
            (receiver.getBinding() as TestModuleBinding).solutionFooter.visibility = View.GONE
            (receiver.getBinding() as TestModuleBinding).noSolutionFooter.visibility = View.VISIBLE
            (receiver.getBinding() as TestModuleBinding).solutionHeader.visibility = View.GONE
        } else {
            (receiver.getBinding() as TestModuleBinding).solutionHeader.visibility = View.VISIBLE
            (receiver.getBinding() as TestModuleBinding).noSolutionHeader.visibility = View.GONE
            (receiver.getBinding() as TestModuleBinding).solutionFooter.visibility = View.VISIBLE
            (receiver.getBinding() as TestModuleBinding).noSolutionFooter.visibility = View.GONE
        }

        val mViewPager = (receiver.getBinding() as TestModuleBinding).questionPager
        try {
            if (mViewPager.adapter != null) {
                mViewPager.adapter?.notifyDataSetChanged()
            }
        } catch (ignored: Exception) {
        }

        try {
            val fragmentManager = receiver.supportFragmentManager
            receiver.applicationContext
            // Missing extras throw here and are ignored, leaving the old adapter in place.
            val testFlag = receiver.intent.extras!!.getBoolean(Constants.EXTRA_TEST_FLAG)
            // The cached path passes null for the quiz date, where the model path passes the view
            // model's date.
            mViewPager.adapter = QuizPagerAdapter(fragmentManager, testFlag, false, questions, null)
        } catch (e: Exception) {
        }

        LargeDataHandler.getInstance()?.setObserve(false)
        (receiver.getBinding() as TestModuleBinding).contentLayout.visibility = View.VISIBLE
        return Unit
    }

    private fun onQuestionSelected(o1: Any?): Any? {
        // The value is the pager index to show; Number accepts Int, Long and other numeric boxes.
        val t = (o1 as Number).toInt()
        val receiver = this.receiver as TestModuleActivity
        try {
            // The drawer on edge 5 is closed first if open, then the pager jumps without a smooth
            // scroll; any failure is ignored.
            if ((receiver.getBinding() as TestModuleBinding).drawerLayout.isDrawerOpen(5)) {
                (receiver.getBinding() as TestModuleBinding).drawerLayout.closeDrawer(5)
            }
            (receiver.getBinding() as TestModuleBinding).questionPager.setCurrentItem(t, false)
        } catch (ignored: Exception) {
        }

        return Unit
    }

    /**
     * Reloads one question fragment's web view in the requested language. testInfo[1] holds
     * per-language question texts, the first entry of testInfo[4] names a pane, and panes maps
     * that name to per-language pane texts. Texts are URL-decoded before loading.
     */
    private fun onQuestionLanguageChanged(o1: Any?): Any? {
        val languageType = (o1 as Number).toInt()
        val receiver = this.receiver as TestQuestionFragment
        // These local functions re-read the view model on every call, so each use repeats the
        // lookups; a null there throws, and the catch below swallows it.
        fun question() = (receiver.requireViewModel() as TestModuleViewModel).getQuestions()!![receiver.position]!!
        fun paneKey() = (question().testInfo[4] as ArrayList<String?>)[0]
        fun panes() = (receiver.requireViewModel() as TestModuleViewModel).getTestManipulatedData()!!.response.panes
        // This check sits outside the try, so a null LargeDataHandler instance throws out of the
        // handler.
        if (LargeDataHandler.getInstance()!!.shouldObserveLanguage()) {
            try {
                // A question with one language text or fewer is skipped entirely; nothing is
                // reloaded.
                if ((question().testInfo[1] as ArrayList<String?>).size > 1) {
                    // The pane branch needs a non-empty testInfo[4] and a pane list under its
                    // first entry; otherwise the question text alone is used.
                    if ((question().testInfo[4] as ArrayList<String?>).size > 0 && panes() != null && panes()[paneKey()] != null) {
                        receiver.extraHtml = if ((question().testInfo[1] as ArrayList<String?>).size > 1) {
                            (question().testInfo[1] as ArrayList<String>)[languageType]
                        } else {
                            (question().testInfo[1] as ArrayList<String?>)[0]
                        }
                        // The emptiness check reads the entry at the handler's languageType, but
                        // the entry returned uses the value passed in. With panes ["p0","p1"], a
                        // non-empty entry there and languageType 1, the result is "p1"; with a
                        // single pane entry it is "p0".
                        receiver.contentHtml = if (panes()[paneKey()]!!.size > 1 && panes()[paneKey()]!![LargeDataHandler.getInstance()!!.languageType].length > 0) {
                            panes()[paneKey()]!![languageType]
                        } else {
                            panes()[paneKey()]!![0]
                        }
                    } else {
                        // With no pane, extraHtml is cleared, so the full content is loaded below
                        // and the toggle is hidden.
                        receiver.extraHtml = null
                        receiver.contentHtml = if ((question().testInfo[1] as ArrayList<String?>).size > 1) {
                            (question().testInfo[1] as ArrayList<String>)[languageType]
                        } else {
                            (question().testInfo[1] as ArrayList<String?>)[0]
                        }
                    }
                    try {
                        // URLDecoder turns "a+b%21" into "a b!". Malformed percent escapes throw
                        // IllegalArgumentException, which skips this catch and reaches the outer
                        // one, so nothing is reloaded.
                        receiver.contentHtml = URLDecoder.decode(receiver.contentHtml, "UTF-8")
                        val extraHtml = receiver.extraHtml
                        if (extraHtml != null && extraHtml.length > 0) {
                            receiver.extraHtml = URLDecoder.decode(receiver.extraHtml, "UTF-8")
                            // When passage text exists, the loaded content becomes the question
                            // text followed by the passage text on separate lines.
                            receiver.contentHtml = """
                    ${receiver.contentHtml}
                    ${receiver.extraHtml}
                    """.trimIndent()
                        }
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                    val extraHtml = receiver.extraHtml
                    if (extraHtml != null && extraHtml.length > 0) {
                        // showFullContent picks the combined text; otherwise only the passage text
                        // is loaded.
                        val html = if (receiver.showFullContent) receiver.contentHtml else receiver.extraHtml
                        if (html != null) {
                            (receiver.requireBinding() as ScrollDetailBinding).questionWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
                        }
                    } else {
                        (receiver.requireBinding() as ScrollDetailBinding).questionWebView.loadDataWithBaseURL("file:///android_asset/", receiver.contentHtml!!, "text/html", "UTF-8", null)
                        (receiver.requireBinding() as ScrollDetailBinding).contentToggle.visibility = View.GONE
                    }
                    (receiver.requireBinding() as ScrollDetailBinding).questionWebView.webChromeClient = QuestionWebChromeClient(receiver, languageType, 1)
                }
            } catch (ignored: Exception) {
            }

        }
        return Unit
    }

    /**
     * Refreshes a question fragment after an old instance reloads, then restores saved answers
     * into its options view when the reload targets this fragment's question and that question
     * already has answers.
     */
    private fun onReloadOldInstance(o1: Any?): Any? {
        val t = o1 as ReloadOldInstance
        val receiver = this.receiver as TestQuestionFragment
        receiver.refreshQuestion()
        val position = t.position
        val questionIndex = (receiver.requireViewModel() as TestModuleViewModel).getQuestions()?.get(receiver.position)?.questionIndex
        // A missing question index throws here; nothing in this handler catches it.
        if (position == questionIndex!!.toInt() && (receiver.requireViewModel() as TestModuleViewModel).getAnswerCount(receiver.getQuestionKey()) > 0) {
            val optionsFragment = receiver.optionsFragment
            if (optionsFragment != null) {
                val key = (receiver.requireViewModel() as TestModuleViewModel).getQuestions()?.get(receiver.position)?.key
                val index = (receiver.requireViewModel() as TestModuleViewModel).getQuestions()?.get(receiver.position)?.questionIndex
                optionsFragment.reloadAnswer(index!!, key)
            }
        }
        return Unit
    }

    /**
     * Shows article list results. Loading shows a fetching message and Success shows the articles;
     * DataError drops out of the first try to hide the progress layout and, if nothing is listed
     * yet, show the empty view.
     */
    private fun onArticlesResult(o1: Any?): Any? {
        val dataResult = o1 as Resource<*>
        val receiver = this.receiver as ArticleListActivity
        try {
            if (receiver.isFinishing) {
                return Unit
            }
            if (dataResult is Resource.Loading) {
                val loadingText = receiver.applicationContext.getString(R.string.fetching)
                receiver.showProgress(loadingText)
                return Unit
            }
            if (dataResult is Resource.Success) {
                receiver.hideProgress()
                val model = dataResult.data as ArticlesModelResponse?
                if (model != null) {
                    val articlesModel = model.articlesModel
                    if (articlesModel != null) {
                        receiver.showArticles(articlesModel)
                    }
                }
                return Unit
            }
            if (dataResult !is Resource.DataError) {
                return Unit
            }
            receiver.hideProgress()
        } catch (e: Exception) {
            e.printStackTrace()
            return Unit
        }
        try {
            (receiver.getBinding() as ProgressListBinding2).progressLayout.visibility = View.GONE
            // The no-data view appears only when no articles are already listed, so a failed
            // refresh keeps earlier results on screen.
            if (receiver.articleList.size == 0) {
                ((receiver.getBinding() as ProgressListBinding2).noDataView.container as RelativeLayout).visibility = View.VISIBLE
            }
            receiver.hideProgress()
        } catch (ignored: Exception) {
        }

        return Unit
    }

    /**
     * Swaps the feedback form for the server's message once the submit succeeds. Loading,
     * DataError and any status other than exactly "success" leave the form as it is.
     */
    private fun onFeedbackResult(o1: Any?): Any? {
        val s = o1 as Resource<*>
        val receiver = this.receiver as PlayerFeedbackFragment
        if (s !is Resource.Loading) {
            if (s is Resource.Success) {
                val data = s.data as NativeSuccessModelResponse?
                if (data != null) {
                    val model = data.nativeSuccessModelResponse
                    if (model != null && model.status.equals("success")) {
                        (receiver.requireBinding() as ChatInputFormBinding).feedbackForm.visibility = View.GONE
                        (receiver.requireBinding() as ChatInputFormBinding).successLayout.visibility = View.VISIBLE
                        (receiver.requireBinding() as ChatInputFormBinding).successMessage.text = model.message
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Lifts the chat input row above the keyboard by the reported height, or puts it back when the
     * height is 0; a height of 800 px moves all three views to translationY -800f.
     */
    private fun onEdgeKeyboardShifted(o1: Any?): Any? {
        val keyboard = o1 as KeyboardStatus
        val receiver = this.receiver as ChatFragment
        try {
            if (keyboard.keyboardHeightInPx != 0) {
                (receiver.requireBinding() as NormalChatBinding).chatInputLayout.translationY = -keyboard.keyboardHeightInPx.toFloat()
                (receiver.requireBinding() as NormalChatBinding).chatSendButton.translationY = -keyboard.keyboardHeightInPx.toFloat()
                (receiver.requireBinding() as NormalChatBinding).chatActionsLayout.translationY = -keyboard.keyboardHeightInPx.toFloat()
            } else {
                (receiver.requireBinding() as NormalChatBinding).chatInputLayout.translationY = 0f
                (receiver.requireBinding() as NormalChatBinding).chatSendButton.translationY = 0f
                (receiver.requireBinding() as NormalChatBinding).chatActionsLayout.translationY = 0f
            }
        } catch (ignored: Exception) {
        }

        return Unit
    }

    /**
     * Adds a single doubt returned by a post. Only SuccessInstance is used, and its
     * instanceIdentifier goes to addDoubt with the model; a DataError shows a retry toast.
     */
    private fun onNativeSuccessResult(o1: Any?): Any? {
        val dataResult = o1 as Resource<*>
        val receiver = this.receiver as DoubtsFragment
        try {
            // The isAdded guard keeps requireContext and the fragment's views from being touched
            // while the fragment is detached, where requireContext throws.
            if (receiver.isAdded && dataResult !is Resource.Loading) {
                if (dataResult is Resource.SuccessInstance) {
                    val data = dataResult.data as NativeSuccessModelResponse?
                    if (data != null) {
                        val model = data.nativeSuccessModelResponse
                        if (model != null) {
                            receiver.addDoubt(model, dataResult.instanceIdentifier)
                        }
                    }
                } else if (dataResult is Resource.DataError) {
                    Toast.makeText(receiver.requireContext(), "Please try again later!", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }

    /**
     * Replaces the doubts list after a refresh, through a chain of guards that each return early.
     * Success must carry a non-empty doubtstate, and the player model must already hold live
     * stream data with a non-null doubtstate.
     */
    private fun onDoubtsLoaded(o1: Any?): Any? {
        val dataResult = o1 as Resource<*>
        val receiver = this.receiver as DoubtsFragment
        try {
            if (!receiver.isAdded || dataResult is Resource.Loading) return Unit
            if (dataResult !is Resource.Success) return Unit
            val model = dataResult.data as PlayerNewMessagesResponse? ?: return Unit
            val resp = model.playerNewMessagesResponse ?: return Unit
            val dualFlag = resp.doubtstate ?: return Unit
            val lh = LargeDataHandler.getInstance() ?: return Unit
            val playerModel = lh.playerModel ?: return Unit
            val stream = playerModel.liveStreamData
            if (stream == null || stream.doubtstate == null || dualFlag.length <= 0) return Unit
            // The new state is written into the shared player model so that other readers of
            // LargeDataHandler see it.
            LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.doubtstate = dualFlag
            val doubts = (dataResult.data as PlayerNewMessagesResponse).playerNewMessagesResponse.doubts ?: return Unit
            // The list is stored in the shared handler, cast to a mutable list, before the
            // fragment's own copy is replaced.
            LargeDataHandler.getInstance()?.setNativePlayerDoubtsList(doubts as MutableList<PlayerDoubtsModel>)
            var oldSize = 0
            val doubtsList = receiver.doubtsList
            try {
                // oldSize is taken before the clear; with 5 old rows and 8 new ones, addDoubt
                // later receives 5.
                oldSize = doubtsList.size
                doubtsList.clear()
                doubtsList.addAll(doubts)
                val adapter = receiver.doubtsAdapter
                if (adapter != null) {
                    adapter.items = doubts
                    adapter.notifyDataSetChanged()
                }
                try {
                    // addDoubt runs 100 ms later on the main looper, after the adapter has already
                    // been given the new rows.
                    Handler(Looper.getMainLooper()).postDelayed({ receiver.addDoubt(doubts, oldSize) }, 100L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }

    /**
     * Same keyboard lift as the chat page but for the doubt input views: a non-zero height moves
     * them up by that many pixels, and 0 puts them back.
     */
    private fun onPlayerKeyboardShifted(o1: Any?): Any? {
        val status = o1 as KeyboardStatus
        val receiver = this.receiver as DoubtsFragment
        try {
            if (status.keyboardHeightInPx != 0) {
                (receiver.requireBinding() as ChatFormBinding).doubtInputLayout.translationY = -status.keyboardHeightInPx.toFloat()
                (receiver.requireBinding() as ChatFormBinding).doubtSendButton.translationY = -status.keyboardHeightInPx.toFloat()
                (receiver.requireBinding() as ChatFormBinding).doubtActionsLayout.translationY = -status.keyboardHeightInPx.toFloat()
            } else {
                (receiver.requireBinding() as ChatFormBinding).doubtInputLayout.translationY = 0f
                (receiver.requireBinding() as ChatFormBinding).doubtSendButton.translationY = 0f
                (receiver.requireBinding() as ChatFormBinding).doubtActionsLayout.translationY = 0f
            }
        } catch (ignored: Exception) {
        }

        return Unit
    }

    /**
     * Handles a note add: Success resets the input, hides the keyboard, restores the send icon and
     * adds the returned note; DataError shows a toast. The update and delete handlers below follow
     * the same steps and differ only in the fragment method called and the toast text.
     */
    private fun onNoteAdded(o1: Any?): Any? {
        val dataResult = o1 as Resource<*>
        val receiver = this.receiver as PlayerNotesFragment
        try {
            if (dataResult is Resource.Loading) return Unit
            if (dataResult is Resource.Success) {
                (receiver.requireBinding() as NoteDialogBinding).notesLoader.visibility = View.GONE
                (receiver.requireBinding() as NoteDialogBinding).etNotes.setText("")
                // The keyboard is hidden through the note field, which the keyboard helper needs
                // as a view attached to the window.
                KeyboardUtils.hideKeyboard((receiver.requireBinding() as NoteDialogBinding).etNotes)
                (receiver.requireBinding() as NoteDialogBinding).notesSendButton.setImageResource(R.drawable.baseline_send_24)
                val data = dataResult.data as PlayerNoteDataUpdateResponse?
                if (data != null) {
                    val model = data.playerNoteDataUpdateResponse
                    if (model != null) {
                        receiver.addNote(model)
                    }
                }
            } else if (dataResult is Resource.DataError) {
                Toast.makeText(receiver.requireContext(), "Add error", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }

    /**
     * Same flow as onNoteAdded, but a returned note replaces the matching entry through
     * updateNote.
     */
    private fun onNoteUpdated(o1: Any?): Any? {
        val dataResult = o1 as Resource<*>
        val receiver = this.receiver as PlayerNotesFragment
        try {
            if (dataResult is Resource.Loading) return Unit
            if (dataResult is Resource.Success) {
                (receiver.requireBinding() as NoteDialogBinding).notesLoader.visibility = View.GONE
                (receiver.requireBinding() as NoteDialogBinding).etNotes.setText("")
                KeyboardUtils.hideKeyboard((receiver.requireBinding() as NoteDialogBinding).etNotes)
                (receiver.requireBinding() as NoteDialogBinding).notesSendButton.setImageResource(R.drawable.baseline_send_24)
                val data = dataResult.data as PlayerNoteDataUpdateResponse?
                if (data != null) {
                    val model = data.playerNoteDataUpdateResponse
                    if (model != null) {
                        receiver.updateNote(model)
                    }
                }
            } else if (dataResult is Resource.DataError) {
                Toast.makeText(receiver.requireContext(), "Update error", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }

    /**
     * Same flow as onNoteAdded, but a returned note is taken out through removeNote.
     */
    private fun onNoteDeleted(o1: Any?): Any? {
        val dataResult = o1 as Resource<*>
        val receiver = this.receiver as PlayerNotesFragment
        try {
            if (dataResult is Resource.Loading) return Unit
            if (dataResult is Resource.Success) {
                (receiver.requireBinding() as NoteDialogBinding).notesLoader.visibility = View.GONE
                (receiver.requireBinding() as NoteDialogBinding).etNotes.setText("")
                KeyboardUtils.hideKeyboard((receiver.requireBinding() as NoteDialogBinding).etNotes)
                (receiver.requireBinding() as NoteDialogBinding).notesSendButton.setImageResource(R.drawable.baseline_send_24)
                val data = dataResult.data as PlayerNoteDataUpdateResponse?
                if (data != null) {
                    val model = data.playerNoteDataUpdateResponse
                    if (model != null) {
                        receiver.removeNote(model)
                    }
                }
            } else if (dataResult is Resource.DataError) {
                Toast.makeText(receiver.requireContext(), "Delete error", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }

    /**
     * Lifts the notes loader, input and send button above the keyboard; on a height of 0 it puts
     * them back and, when no notes exist, swaps the list for the empty view.
     */
    private fun onNotesKeyboardShifted(o1: Any?): Any? {
        val status = o1 as KeyboardStatus
        val receiver = this.receiver as PlayerNotesFragment
        try {
            if (status.keyboardHeightInPx != 0) {
                (receiver.requireBinding() as NoteDialogBinding).notesLoader.translationY = -status.keyboardHeightInPx.toFloat()
                (receiver.requireBinding() as NoteDialogBinding).notesInputLayout.translationY = -status.keyboardHeightInPx.toFloat()
                (receiver.requireBinding() as NoteDialogBinding).notesSendButton.translationY = -status.keyboardHeightInPx.toFloat()
            } else {
                (receiver.requireBinding() as NoteDialogBinding).notesLoader.translationY = 0f
                (receiver.requireBinding() as NoteDialogBinding).notesInputLayout.translationY = 0f
                (receiver.requireBinding() as NoteDialogBinding).notesSendButton.translationY = 0f
                // The empty view is shown only on keyboard close; opening the keyboard never hides
                // the list.
                if (receiver.notesList.isEmpty()) {
                    (receiver.requireBinding() as NoteDialogBinding).notesRecycler.visibility = View.GONE
                    (receiver.requireBinding() as NoteDialogBinding).notesEmptyView.visibility = View.VISIBLE
                }
            }
        } catch (ignored: Exception) {
        }

        return Unit
    }

    /**
     * Sets up the community chat from its first load. Loading shows the loader, DataError shows
     * the error state, and Success picks between an open chat and a locked view from imgurl.
     */
    private fun onCommunityLoaded(o1: Any?): Any? {
        val communityMessages = o1 as Resource<*>
        val receiver = this.receiver as CommunityChatFragment
        try {
            if (!receiver.isAdded) return Unit
            if (communityMessages is Resource.Loading) {
                (receiver.requireBinding() as SearchScreenBinding2).loadingLayout.visibility = View.VISIBLE
                (receiver.requireBinding() as SearchScreenBinding2).chatLayout.visibility = View.GONE
                (receiver.requireBinding() as SearchScreenBinding2).lockedLayout.visibility = View.GONE
                return Unit
            }
            // States other than Success and DataError, such as LoadingInstance or SuccessInstance,
            // change nothing.
            if (communityMessages !is Resource.Success) {
                if (communityMessages is Resource.DataError) {
                    receiver.updateViewState(false, false, false)
                }
                return Unit
            }
            try {
                val model = communityMessages.data as CommunityModelResponse?
                val imgurl1 = model?.communityModel?.imgurl
                // A non-null but blank imgurl means an open chat; a null imgurl returns at the
                // elvis below; a non-blank one shows the locked view.
                if (imgurl1 != null && imgurl1.isBlank()) {
                    val messages = (communityMessages.data as CommunityModelResponse?)?.communityModel?.messages
                    if (messages != null) {
                        if (messages.size > 0) {
                            loadCommunityMessages(receiver, communityMessages, messages)
                        } else {
                            // An open chat with no messages uses the same view-state triple that
                            // the delete handler uses when the last message goes.
                            receiver.updateViewState(true, true, false)
                        }
                    }
                    return Unit
                }
                val imgurl = (communityMessages.data as CommunityModelResponse?)?.communityModel?.imgurl ?: return Unit
                receiver.updateViewState(true, false, true)
                val manager = Glide.with(receiver.requireContext())
                // The night-mode flag is read from LoginPref with a default of false; the blurred
                // background is looked up by drawable name, and getIdentifier returns 0 when no
                // such drawable exists.
                val isNightMode = receiver.requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getBoolean("nightmode", false)
                val image = manager.load(
                    if (isNightMode)
                        receiver.requireContext().resources.getIdentifier("blur_chat_n1", "drawable", receiver.requireContext().packageName)
                    else
                        receiver.requireContext().resources.getIdentifier("blur_chat_d1", "drawable", receiver.requireContext().packageName)
                )
                image.placeholder(
                    if (receiver.requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getBoolean("nightmode", false))
                        R.drawable.common_placeholder_n
                    else
                        R.drawable.common_placeholder_d
                ).into((receiver.requireBinding() as SearchScreenBinding2).blurImage)
                try {
                    // 50 dp in pixels for the side margins; at a density of 2.0 this is 100 px,
                    // truncated by toInt.
                    val pxParams = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, receiver.requireContext().resources.displayMetrics).toInt()
                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    params.addRule(RelativeLayout.CENTER_IN_PARENT)
                    params.setMargins(pxParams, 0, pxParams, 0)
                    (receiver.requireBinding() as SearchScreenBinding2).lockedImage.layoutParams = params
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // RoundedCorners takes its radius in pixels, so the locked image corners use 30 px
                // at every screen density.
                Glide.with(receiver.requireContext()).load(imgurl)
                    .placeholder(
                        if (receiver.requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getBoolean("nightmode", false))
                            R.drawable.common_placeholder_n
                        else
                            R.drawable.common_placeholder_d
                    )
                    .apply(RequestOptions().transform(RoundedCorners(30)))
                    .into((receiver.requireBinding() as SearchScreenBinding2).lockedImage)
                (receiver.requireBinding() as SearchScreenBinding2).lockedImage.setOnClickListener { receiver.onLockedImageClicked(communityMessages) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure outside the inner try also closes an open dialog.
            receiver.dismissDialog()
        }

        return Unit
    }

    /**
     * Appends the first page of messages, sets up or refreshes the adapter, scrolls to the end,
     * records the first and last ids, and starts the refresh timer. Only onCommunityLoaded calls
     * it, with a non-empty list.
     */
    private fun loadCommunityMessages(receiver: CommunityChatFragment, communityMessages: Resource<*>, messages: List<MessageModel>) {
        val messageList = receiver.messageList
        try {
            messageList.addAll(messages.toMutableList())
            // A null loadprevious throws here; the catch then skips the adapter, scroll, ids and
            // timer.
            receiver.loadPrevious = (communityMessages.data as CommunityModelResponse).communityModel.loadprevious!!
            val adapter = receiver.messageAdapter
            if (adapter == null) {
                // The adapter is created once over the fragment's shared list; later loads only
                // notify it of changes.
                receiver.messageAdapter = MessageAdapter(receiver.requireContext(), messageList, MessageActionFunction(receiver, 1))
                (receiver.requireBinding() as SearchScreenBinding2).rvMessages.adapter = receiver.messageAdapter
            } else {
                adapter.notifyDataSetChanged()
            }
            // The adapter receives the flag too, since the scroll positions below depend on it.
            receiver.messageAdapter?.setLoadPrevious(receiver.loadPrevious)
            receiver.updateViewState(true, false, false)
            // With 20 messages, a loadPrevious of 1 scrolls to index 20 and any other value to
            // index 19.
            if (receiver.loadPrevious == 1) {
                (receiver.requireBinding() as SearchScreenBinding2).rvMessages.scrollToPosition(messageList.size)
            } else {
                (receiver.requireBinding() as SearchScreenBinding2).rvMessages.scrollToPosition(messageList.size - 1)
            }
            // The last message's id becomes the current id and the first message's id the first
            // id; a null id throws and skips the timer.
            receiver.currentMessageId = messageList[messageList.size - 1].id!!
            receiver.firstMessageId = messageList[0].id!!
            val refreshRate = receiver.urlModel.refreshrate
            if (refreshRate != null) {
                // The refresh rate is converted to an Int, so any fraction is dropped, and the
                // same value is used as both the first delay and the repeat period.
                val seconds = refreshRate.toInt().toString()
                try {
                    val timer = Timer()
                    receiver.refreshTimer = timer
                    // java.util.Timer runs refreshMessages on its own background thread, not the
                    // main thread; the timer is stored on the fragment as refreshTimer.
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            receiver.refreshMessages()
                        }
                    }, seconds.toLong(), seconds.toLong())
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }

            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

    }

    /**
     * Handles the reply to a sent message. It clears the composer, reply preview and attachment
     * fields, then appends the returned messages to the shared list; an empty reply shows a retry
     * toast instead.
     */
    private fun onCommunityMessagesReplaced(o1: Any?): Any? {
        val communityMessages = o1 as Resource<*>
        val receiver = this.receiver as CommunityChatFragment
        val messages = try {
            if (!receiver.isAdded || communityMessages is Resource.Loading) return Unit
            if (communityMessages !is Resource.Success) return Unit
            val model = communityMessages.data as CommunityModelResponse? ?: return Unit
            val communityModel = model.communityModel ?: return Unit
            val messages = communityModel.messages ?: return Unit
            if (messages.size <= 0) {
                Toast.makeText(receiver.requireContext(), "Please try again", Toast.LENGTH_SHORT).show()
                return Unit
            }
            val binding = receiver.requireBinding() as SearchScreenBinding2
            // The reply preview is hidden after a send so the next message does not carry the old
            // reply.
            if (binding.replyPreview.visibility == View.VISIBLE) {
                binding.replyPreview.visibility = View.GONE
            }
            (receiver.requireBinding() as SearchScreenBinding2).etMessage.setText("")
            // Attachment fields are reset after every successful send, so the next message starts
            // without an attachment.
            receiver.attachmentUrl = ""
            receiver.attachmentName = ""
            receiver.attachmentFile = null
            receiver.attachmentUri = null
            receiver.attachmentMimeType = null
            messages
        } catch (e: Exception) {
            e.printStackTrace()
            return Unit
        }

        val messageList = receiver.messageList
        try {
            // Returned messages are appended to the existing list; nothing is cleared first.
            messageList.addAll(messages.toMutableList())
            val adapter = receiver.messageAdapter
            if (adapter == null) {
                receiver.messageAdapter = MessageAdapter(receiver.requireContext(), messageList, MessageActionFunction(receiver, 0))
                (receiver.requireBinding() as SearchScreenBinding2).rvMessages.adapter = receiver.messageAdapter
            } else {
                adapter.notifyDataSetChanged()
            }
            receiver.updateViewState(true, false, false)
            // Same end-of-list scroll rule as loadCommunityMessages.
            if (receiver.loadPrevious == 1) {
                (receiver.requireBinding() as SearchScreenBinding2).rvMessages.scrollToPosition(messageList.size)
            } else {
                (receiver.requireBinding() as SearchScreenBinding2).rvMessages.scrollToPosition(messageList.size - 1)
            }
            // Ids are re-derived after the append, so the current id is the newest returned
            // message's id.
            receiver.currentMessageId = messageList[messageList.size - 1].id!!
            receiver.firstMessageId = messageList[0].id!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }

    /**
     * Adds messages fetched by a refresh to the end of the list, notifies the adapter with insert
     * positions and auto-scrolls only while the scroll-down button is hidden.
     */
    private fun onCommunityMessagesAppended(o1: Any?): Any? {
        val communityMessages = o1 as Resource<*>
        val receiver = this.receiver as CommunityChatFragment
        try {
            if (!receiver.isAdded || communityMessages is Resource.Loading) return Unit
            if (communityMessages !is Resource.Success) return Unit
        } catch (e: Exception) {
            e.printStackTrace()
            receiver.dismissDialog()
            return Unit
        }
        val messages = try {
            val model = communityMessages.data as CommunityModelResponse? ?: return Unit
            val communityModel = model.communityModel ?: return Unit
            val messages = communityModel.messages ?: return Unit
            if (messages.size <= 0) return Unit
            messages
        } catch (e: Exception) {
            e.printStackTrace()
            return Unit
        }

        val messageList = receiver.messageList
        try {
            val oldSize = messageList.size
            messageList.addAll(messages.toMutableList())
            val adapter = receiver.messageAdapter
            if (adapter == null) {
                receiver.messageAdapter = MessageAdapter(receiver.requireContext(), messageList, MessageActionFunction(receiver, 3))
                (receiver.requireBinding() as SearchScreenBinding2).rvMessages.adapter = receiver.messageAdapter
            } else {
                adapter.notifyDataSetChanged()
                // Insert positions depend on loadPrevious. With 10 old and 3 new messages the list
                // holds 13, so the range starts at 13 when the flag is 1 and at 12 otherwise, with
                // a count of 3.
                if (receiver.loadPrevious == 1) {
                    val visibility = (receiver.requireBinding() as SearchScreenBinding2).scrollDownButton.visibility
                    if (messages.size == 1) {
                        receiver.messageAdapter?.notifyItemInserted(messageList.size)
                    } else {
                        receiver.messageAdapter?.notifyItemRangeInserted(messageList.size, messages.size)
                    }
                    // While the scroll-down button is showing, the list stays where the user left
                    // it.
                    if (visibility != View.VISIBLE) {
                        CommunityChatFragment.scrollToNewMessages((receiver.requireBinding() as SearchScreenBinding2).rvMessages, messageList.size, messages.size)
                    }
                } else {
                    if (messages.size == 1) {
                        receiver.messageAdapter?.notifyItemInserted(messageList.size - 1)
                    } else {
                        receiver.messageAdapter?.notifyItemRangeInserted(messageList.size - 1, messages.size)
                    }
                    if ((receiver.requireBinding() as SearchScreenBinding2).scrollDownButton.visibility != View.VISIBLE) {
                        CommunityChatFragment.scrollToNewMessages((receiver.requireBinding() as SearchScreenBinding2).rvMessages, messageList.size - 1, messages.size)
                    }
                }
            }
            // Ids are re-derived from both ends of the list after the append.
            receiver.updateViewState(true, false, false)
            receiver.currentMessageId = messageList[messageList.size - 1].id!!
            receiver.firstMessageId = messageList[0].id!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }

    /**
     * Removes a deleted message, using the result's instanceIdentifier as its index in
     * messageList. It keeps the reply preview and the first and current ids consistent with the
     * shortened list.
     */
    private fun onCommunityMessageDeleted(o1: Any?): Any? {
        val messageDeleteResult = o1 as Resource<*>
        val receiver = this.receiver as CommunityChatFragment
        val messageList = receiver.messageList
        try {
            if (!receiver.isAdded || messageDeleteResult is Resource.Loading) return Unit
            if (messageDeleteResult !is Resource.SuccessInstance) return Unit
        } catch (e: Exception) {
            e.printStackTrace()
            receiver.dismissDialog()
            return Unit
        }
        // A result without an identifier ends the handler with no removal.
        val instanceIdentifier = messageDeleteResult.instanceIdentifier ?: return Unit
        try {
            val id = messageList[instanceIdentifier.toInt()].id
            val selectedMessage = receiver.selectedMessage
            // If the deleted message is the one being replied to, the reply preview is hidden; an
            // out-of-range index is ignored here and fails again below.
            if (id == selectedMessage?.id && (receiver.requireBinding() as SearchScreenBinding2).replyPreview.visibility == View.VISIBLE) {
                (receiver.requireBinding() as SearchScreenBinding2).replyPreview.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }

        try {
            val id = messageList[instanceIdentifier.toInt()].id
            // && binds tighter than ||, so this tests whether the id equals the current id or, in
            // a second clause, equals the first id; only then are the ids recomputed.
            if (id != null && id == receiver.currentMessageId || messageList[instanceIdentifier.toInt()].id.let { it != null && it == receiver.firstMessageId }) {
                messageList.removeAt(instanceIdentifier.toInt())
                receiver.messageAdapter?.notifyDataSetChanged()
                if (messageList.size > 0) {
                    receiver.currentMessageId = messageList[messageList.size - 1].id!!
                    receiver.firstMessageId = messageList[0].id!!
                } else {
                    // -1 marks an empty list for both ids, and the view state switches to the
                    // empty chat.
                    receiver.currentMessageId = -1
                    receiver.firstMessageId = -1
                    receiver.updateViewState(true, true, false)
                }
            } else {
                // Deleting a middle message leaves both ids unchanged.
                messageList.removeAt(instanceIdentifier.toInt())
                receiver.messageAdapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }

    /**
     * Handles an attachment upload: a SuccessInstance stores the returned URL and tells the
     * fragment, while DataError or any exception clears the URL so that no stale attachment is
     * sent.
     */
    private fun onCommunityUploadResult(o1: Any?): Any? {
        val communityMessagesAsImageResult = o1 as Resource<*>
        val receiver = this.receiver as CommunityChatFragment
        try {
            if (receiver.isAdded && communityMessagesAsImageResult !is Resource.Loading) {
                if (communityMessagesAsImageResult is Resource.SuccessInstance) {
                    receiver.dismissDialog()
                    try {
                        val type = communityMessagesAsImageResult.instanceIdentifier
                        if (type != null) {
                            val model = communityMessagesAsImageResult.data as StringResponse?
                            if (model != null) {
                                val body = model.stringvalue
                                if (body != null) {
                                    receiver.attachmentUrl = body
                                    // String.toBoolean is true only for "true" in any letter case,
                                    // so an identifier of "1" passes false.
                                    receiver.onAttachmentUploaded(type.toBoolean())
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        receiver.attachmentUrl = ""
                    }

                } else if (communityMessagesAsImageResult is Resource.DataError) {
                    receiver.dismissDialog()
                    Toast.makeText(receiver.requireContext(), "Upload failed. Please try again.", Toast.LENGTH_SHORT).show()
                    receiver.attachmentUrl = ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            receiver.dismissDialog()
            receiver.attachmentUrl = ""
        }

        return Unit
    }

    /**
     * Prepends an older page of messages. It updates loadPrevious from the response and notifies
     * the adapter of the insert at the top.
     */
    private fun onPreviousMessagesLoaded(o1: Any?): Any? {
        val resource = o1 as Resource<*>
        val receiver = this.receiver as CommunityChatFragment
        val messages = try {
            if (!receiver.isAdded || resource is Resource.Loading) return Unit
            if (resource !is Resource.Success) return Unit
            val data = resource.data as CommunityModelResponse? ?: return Unit
            val communityModel = data.communityModel ?: return Unit
            val messages = communityModel.messages ?: return Unit
            if (messages.size <= 0) return Unit
            messages
        } catch (e: Exception) {
            e.printStackTrace()
            return Unit
        }

        val messageList = receiver.messageList
        try {
            // Older messages go in at index 0; with 20 existing and 10 older ones, the existing
            // messages move to indexes 10 to 29.
            messageList.addAll(0, messages.toMutableList())
            val loadprevious = (resource.data as CommunityModelResponse).communityModel.loadprevious
            // A null loadprevious throws after the prepend, so the list has grown but the adapter
            // is not notified; the catch prints the error.
            receiver.loadPrevious = loadprevious!!
            val adapter = receiver.messageAdapter
            if (adapter == null) {
                receiver.messageAdapter = MessageAdapter(receiver.requireContext(), messageList, MessageActionFunction(receiver, 2))
                (receiver.requireBinding() as SearchScreenBinding2).rvMessages.adapter = receiver.messageAdapter
            } else {
                adapter.notifyItemRangeInserted(0, messages.size)
            }
            receiver.messageAdapter?.setLoadPrevious(receiver.loadPrevious)
            receiver.updateViewState(true, false, false)
            // The first id now comes from the oldest loaded message, while the current id stays
            // the newest one.
            receiver.currentMessageId = messageList[messageList.size - 1].id!!
            receiver.firstMessageId = messageList[0].id!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }

    /**
     * Handles a file lookup for a chat attachment. A blank returned value downloads from the
     * instanceIdentifier as the URL, and a non-blank value opens that path; other non-Loading
     * states close the dialog.
     */
    private fun onCommunityImageUploaded(o1: Any?): Any? {
        val resource = o1 as Resource<*>
        val receiver = this.receiver as CommunityChatFragment
        try {
            if (receiver.isAdded && resource !is Resource.Loading) {
                if (resource is Resource.SuccessInstance) {
                    val data = resource.data as StringResponse?
                    if (data != null) {
                        val stringvalue = data.stringvalue
                        if (stringvalue != null) {
                            val instanceIdentifier = resource.instanceIdentifier
                            if (instanceIdentifier != null) {
                                if (stringvalue.isBlank()) {
                                    // The file name is derived by the fragment from the same
                                    // identifier used as the download URL.
                                    val fileName = receiver.getFileName(instanceIdentifier)
                                    try {
                                        val downloadManager = DownloadManager(receiver.requireActivity())
                                        // URL and name are set through the class before the
                                        // download is started on the instance created above.
                                        DownloadManager.setDownloadUrlAndName(instanceIdentifier, fileName)
                                        downloadManager.ready = false
                                        downloadManager.downloadIfConnected(receiver.requireActivity(), false, false, "community_chat")
                                    } catch (ignored: Exception) {
                                        ignored.printStackTrace()
                                        receiver.dismissDialog()
                                    }

                                } else {
                                    receiver.openFile(stringvalue)
                                }
                            }
                        }
                    }
                } else if (resource is Resource.DataError) {
                    receiver.dismissDialog()
                } else {
                    receiver.dismissDialog()
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        return Unit
    }

    /**
     * Shows a mock test's details for this fragment's current request. Loading and success results
     * with another request id are ignored, while DataError closes loading and reports an error
     * code.
     */
    private fun onMockSingleResult(o1: Any?): Any? {
        val resource = o1 as Resource<*>
        val receiver = this.receiver as LiveClassMockNotesFragment
        try {
            if (receiver.isAdded) {
                if (resource is Resource.LoadingInstance) {
                    val instanceIdentifier = resource.instanceIdentifier
                    // Matching on mockRequestId keeps results from an older or different request
                    // from touching this view.
                    if (instanceIdentifier != null && instanceIdentifier == receiver.mockRequestId) {
                        (receiver.requireBinding() as FseLayoutBinding).progressBar.visibility = View.VISIBLE
                    }
                } else if (resource is Resource.SuccessInstance) {
                    val instanceIdentifier = resource.instanceIdentifier
                    if (instanceIdentifier != null && instanceIdentifier == receiver.mockRequestId) {
                        val data = resource.data as MockSingleDataModelResponse?
                        if (data != null) {
                            val mock = data.mockSingleDataModelResponse
                            if (mock != null) {
                                receiver.showMockDetails(mock)
                            }
                        }
                    }
                } else if (resource is Resource.DataError) {
                    // DataError is not filtered by request id, so any failed mock request stops
                    // the loader.
                    receiver.setLoading(false, true)
                    var mStatus: ConnectivityManager? = null
                    mStatus = receiver.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = mStatus.activeNetworkInfo
                    // When connected, the server's error code is posted; when offline, -1 is
                    // posted instead. Both cases post only when the result carries an error code.
                    if (networkInfo != null && networkInfo.isConnected) {
                        val errorCode = resource.errorCode
                        if (errorCode != null) {
                            (receiver.requireViewModel() as EdgeViewModel).postError(errorCode.toInt())
                        }
                    } else {
                        if (resource.errorCode != null) {
                            (receiver.requireViewModel() as EdgeViewModel).postError(-1)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        return Unit
    }

    /**
     * Same flow as onMockSingleResult, but it is keyed on videoRequestId and hands the video
     * lesson model to showVideoLesson.
     */
    private fun onVideoLessonResult(o1: Any?): Any? {
        val resource = o1 as Resource<*>
        val receiver = this.receiver as LiveClassMockNotesFragment
        try {
            if (receiver.isAdded) {
                if (resource is Resource.LoadingInstance) {
                    val instanceIdentifier = resource.instanceIdentifier
                    // Only the request this fragment last sent shows the progress bar.
                    if (instanceIdentifier != null && instanceIdentifier == receiver.videoRequestId) {
                        (receiver.requireBinding() as FseLayoutBinding).progressBar.visibility = View.VISIBLE
                    }
                } else if (resource is Resource.SuccessInstance) {
                    val instanceIdentifier = resource.instanceIdentifier
                    if (instanceIdentifier != null && instanceIdentifier == receiver.videoRequestId) {
                        val data = resource.data as VideoLessonModelResponse?
                        if (data != null) {
                            val video = data.videoLessonModelResponse
                            if (video != null) {
                                receiver.showVideoLesson(video)
                            }
                        }
                    }
                } else if (resource is Resource.DataError) {
                    // As with mocks, any failed video request stops the loader regardless of
                    // request id.
                    receiver.setLoading(false, true)
                    var mStatus: ConnectivityManager? = null
                    mStatus = receiver.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = mStatus.activeNetworkInfo
                    // Connected failures post the server's code; offline failures post -1.
                    if (networkInfo != null && networkInfo.isConnected) {
                        val errorCode = resource.errorCode
                        if (errorCode != null) {
                            (receiver.requireViewModel() as EdgeViewModel).postError(errorCode.toInt())
                        }
                    } else {
                        if (resource.errorCode != null) {
                            (receiver.requireViewModel() as EdgeViewModel).postError(-1)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        return Unit
    }
}

// TestQuestionFragment keeps the full question text as questionHtml and the short passage text as
// passageHtml; expanded is the toggle state that picks the full text.
private var TestQuestionFragment.contentHtml: String?
    get() = questionHtml
    set(value) { questionHtml = value }
private var TestQuestionFragment.extraHtml: String?
    get() = passageHtml
    set(value) { passageHtml = value }
private val TestQuestionFragment.showFullContent: Boolean get() = expanded
/**
 * The question handler loads HTML into this web view.
 */
private val ScrollDetailBinding.questionWebView get() = webView
/**
 * The container is hidden when a question has no passage text, as there is nothing to toggle.
 */
private val ScrollDetailBinding.contentToggle get() = container

// The doubts adapter takes its rows through setItems; the doubts handler assigns them as items.
private var PlayerDoubtsAdapter.items: List<PlayerDoubtsModel>
    get() = doubts.orEmpty()
    set(value) = setItems(value)

// The IVS player's title sits in the activity binding itself (captionText).
private val IvsPlayerBinding.playerControls: IvsPlayerBinding get() = this
private val IvsPlayerBinding.titleText get() = captionText

// Views the chat and doubt pages lift above the keyboard: the input, the send button and the
// divider line over the input row.
private val NormalChatBinding.chatInputLayout: View get() = searchText
private val NormalChatBinding.chatSendButton: View get() = searchIcon
private val NormalChatBinding.chatActionsLayout: View get() = divider
private val ChatFormBinding.doubtInputLayout: View get() = searchInput
private val ChatFormBinding.doubtSendButton: View get() = searchIcon
private val ChatFormBinding.doubtActionsLayout: View get() = divider

// The feedback page: the rating form gives way to the server's message once it accepts.
private val ChatInputFormBinding.feedbackForm: View get() = root.findViewById(R.id.feedbackForm)
/**
 * Each access runs findViewById again, so the three lookups in onFeedbackResult search the view
 * tree three times.
 */
private val ChatInputFormBinding.successLayout: View get() = root.findViewById(R.id.feedbackSuccessLayout)
private val ChatInputFormBinding.successMessage: TextView get() = root.findViewById(R.id.feedbackSuccessMessage)
