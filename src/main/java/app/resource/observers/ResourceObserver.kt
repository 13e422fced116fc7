/*
 * Routes values pushed by observed streams to UI updates, picking a handler by caseId and casting
 * the bound function-reference receiver to the screen type that handler expects. Cases 0 through
 * 16 drive the video player screen from Boolean, String, Number, Pair and player-state values. The
 * remaining cases take a Resource and switch on its Loading, Success, DataError or instance-tagged
 * variants. They toggle progress and error views, hand parsed data to the screen, close it, or
 * post an error code to its view model. Each caseId must be paired with a receiver of the matching
 * screen type, or the first cast throws. Most Resource handlers first check that the screen is
 * still alive, and they catch exceptions after casting the receiver, printing the stack trace.
 */
package app.resource.observers

import app.binding.ActivityIvsPlayerBinding1
import app.binding.DelayedPagerBinding2
import app.binding.DownloadEbooksBinding
import app.binding.DetailPanelBinding as EdgeIntermediateActivityBinding
import app.binding.TabbedPagerBinding2
import app.binding.TabPagerBinding4
import app.binding.ActivityTestUpgradeBinding
import app.binding.StageWebViewLayoutBinding
import app.chat.ItemsAdapter
import app.dialogs.ErrorDialogBinding
import app.edge.fragment.EdgeFragment
import app.edge.fragment.LoadLessonsCoroutine
import app.edge2.EdgeNotesFragment
import app.edge2.LiveNotesLoader
import com.amazonaws.ivs.player.Player.State as PlayerState
import app.ui.videocall.StageLoadRunnable
import coroutinecore.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.resource.observers.DialogDismissClickListener
import app.topics.TopicList
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.ebooksofflinedownloads.OfflineEbooksModelResponse
import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import `in`.quaralix.prep.data.dto.edgeintermediate.EdgeIntermediateModelResponse
import `in`.quaralix.prep.data.dto.quavenor.IglModelResponse
import `in`.quaralix.prep.data.dto.playerview.NativePlayerResponse
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfoResponse
import `in`.quaralix.prep.data.dto.videocall.IVSModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.skholar.data.models.ebooks.EbookResponse
import `in`.quaralix.prep.skholar.data.models.zenranix.QuizDatesModelResponse
import `in`.quaralix.prep.skholar.data.models.zenranix.QuizModelResponse
import `in`.quaralix.prep.skholar.data.models.zenranix.SubmitQuizModelResponse
import `in`.quaralix.prep.skholar.data.models.news.ArticlesModelResponse
import `in`.quaralix.prep.skholar.ui.component.ebooks.DownloadEbooks
import `in`.quaralix.prep.skholar.ui.component.ebooks.SkholarEbookViewModel
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity
import `in`.quaralix.prep.skholar.ui.component.news.NewsActivity
import `in`.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.edgeintermediate.EdgeIntermediateActivity
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference used as an observer for several screens; [caseId] selects the handler.
 */
class ResourceObserver(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val caseId: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Casts the untyped argument to the shape its case expects and forwards it. A null or mistyped
     * value throws here, before any handler's try block runs. Numeric cases accept any Number and
     * narrow it with toInt, so a Long or Float works too; for example 12.9f becomes 12. Any caseId
     * outside 0 to 28, negatives included, falls to the QuaveNor handler in the else branch.
     */
    override fun invoke(argument: Any?) {
        when (caseId) {
            0 -> handlePlayLayoutVisibility((argument as Boolean))
            1 -> handlePlayIcon((argument as Boolean))
            2 -> handleSpeedText((argument as String))
            3 -> handleSeekbarMax((argument as Number).toInt())
            4 -> handleSeekbarProgress((argument as Number).toInt())
            5 -> handleSeekbarSecondaryProgress((argument as Number).toInt())
            6 -> handleSeekbarVisibility((argument as Boolean))
            7 -> handleFullscreen((argument as Boolean))
            8 -> handleImmersiveMode((argument as Boolean))
            9 -> handlePlayerResponse((argument as Resource<*>))
            10 -> handleVideoSize((argument as Pair<*, *>))
            11 -> handlePlaybackError((argument as Pair<*, *>))
            // Only this case admits null; the state handler treats null the same as any
            // non-playing state.
            12 -> handlePlayerState((argument as PlayerState?))
            13 -> handleControlsVisibility((argument as Boolean))
            14 -> handleLiveIndicatorVisibility((argument as Boolean))
            15 -> handleTitleText((argument as String))
            16 -> handleTitleVisibility((argument as Boolean))
            17 -> handleDownloadResponse((argument as Resource<*>))
            18 -> handleTestActivity1((argument as Resource<*>))
            19 -> handleQuizDatesResponse((argument as Resource<*>))
            20 -> handleSubmitQuizResponse((argument as Resource<*>))
            21 -> handleQuizResponse((argument as Resource<*>))
            22 -> handleEdgeNotesLessons((argument as Resource<*>))
            23 -> handleOfflineEbooks((argument as Resource<*>))
            24 -> handleEdgeLessons((argument as Resource<*>))
            25 -> handleEdgeIntermediate((argument as Resource<*>))
            26 -> handleStageNativeActivity1((argument as Resource<*>))
            27 -> handleStageWebInterface((argument as Resource<*>))
            28 -> handleNewsActivityError((argument as Resource<*>))
            else -> handleQuaveNor((argument as Resource<*>))
        }
    }

    private fun handlePlayLayoutVisibility(show: Boolean) {
        // For cases 0 through 16 the bound receiver must be an IvsPlayerActivity; any other
        // receiver throws ClassCastException before a view is touched. The same cast starts each
        // player handler below.
        val receiver = this.receiver as IvsPlayerActivity
        if (show) {
            (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.loutPlay.visibility =
                View.VISIBLE
        } else {
            (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.loutPlay.visibility =
                View.GONE
        }
    }

    /**
     * Picks one of two drawable resources by the playing flag and sets it on the play button
     * image; the resource ids are used as given.
     */
    private fun handlePlayIcon(playing: Boolean) {
        val receiver = this.receiver as IvsPlayerActivity
        if (playing) {
            (receiver.binding as ActivityIvsPlayerBinding1).ivPlay.setImageResource(2131231446)
        } else {
            (receiver.binding as ActivityIvsPlayerBinding1).ivPlay.setImageResource(2131231447)
        }
    }

    /**
     * Inserts the text as given, with no number formatting; for example "1.5" is shown as "Speed
     * 1.5 X".
     */
    private fun handleSpeedText(text: String) {
        val receiver = this.receiver as IvsPlayerActivity
        (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.speedTextview.text =
            "Speed " + text + " X"
    }

    /**
     * ProgressBar clamps progress to its max, so a progress pushed before a larger max arrives is
     * cut down. For example, progress 300 against max 100 shows as 100 until both are sent again.
     */
    private fun handleSeekbarMax(maxSeekbar: Int) {
        val receiver = this.receiver as IvsPlayerActivity
        (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.mediaSeekbar.max = maxSeekbar
    }

    /**
     * Moves the seekbar thumb to the current position, in whatever unit the max from case 3 uses.
     */
    private fun handleSeekbarProgress(currentTime: Int) {
        val receiver = this.receiver as IvsPlayerActivity
        (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.mediaSeekbar.progress =
            currentTime
    }

    /**
     * Draws the buffered range as secondary progress, clamped to the same max as the primary
     * progress.
     */
    private fun handleSeekbarSecondaryProgress(bufferTime: Int) {
        val receiver = this.receiver as IvsPlayerActivity
        (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.mediaSeekbar.secondaryProgress =
            bufferTime
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the seekbar keeps its layout space and
     * neighbouring controls do not shift when it toggles.
     */
    private fun handleSeekbarVisibility(show: Boolean) {
        val receiver = this.receiver as IvsPlayerActivity
        if (show) {
            (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.mediaSeekbar.visibility =
                View.VISIBLE
        } else {
            (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.mediaSeekbar.visibility =
                View.INVISIBLE
        }
    }

    private fun handleFullscreen(fullscreen: Boolean) {
        val receiver = this.receiver as IvsPlayerActivity
        // The flag is stored on the activity before any view changes, so it is updated even if a
        // later binding cast throws.
        receiver.isFullscreen = fullscreen
        // Fullscreen hides the seekbar, chat panel and video details and shows the overlay chat;
        // leaving restores the seekbar, chat panel and video details and hides the overlay.
        if (fullscreen) {
            (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.mediaSeekbar.visibility =
                View.INVISIBLE
            (receiver.binding as ActivityIvsPlayerBinding1).flChat.visibility = View.INVISIBLE
            (receiver.binding as ActivityIvsPlayerBinding1).llVideoDetails.visibility = View.INVISIBLE
            ((receiver.binding as ActivityIvsPlayerBinding1).llChat as LinearLayout).visibility =
                View.VISIBLE
        } else {
            (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.mediaSeekbar.visibility =
                View.VISIBLE
            (receiver.binding as ActivityIvsPlayerBinding1).flChat.visibility = View.VISIBLE
            (receiver.binding as ActivityIvsPlayerBinding1).llVideoDetails.visibility = View.VISIBLE
            ((receiver.binding as ActivityIvsPlayerBinding1).llChat as LinearLayout).visibility =
                View.GONE
        }
    }

    /**
     * Only the true case changes the window; false leaves the decor view and window flags exactly
     * as they were.
     */
    private fun handleImmersiveMode(immersive: Boolean) {
        val receiver = this.receiver as IvsPlayerActivity
        if (immersive) {
            // Assigns a fixed visibility flag combination as given; assignment replaces any flags
            // set on the decor view earlier rather than adding to them.
            receiver.window.decorView.systemUiVisibility = 5894
            // Passing the same value as flag and mask turns on only the fullscreen bit and leaves
            // the other window flags unchanged.
            receiver.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Unlike the other Resource handlers, this one checks neither isFinishing nor the instance
     * variants. Success starts the player with the response payload, DataError shows a toast and
     * closes the screen, and any other variant does nothing.
     */
    private fun handlePlayerResponse(resource: Resource<*>) {
        val receiver = this.receiver as IvsPlayerActivity
        try {
            // Loading is skipped, so the screen keeps whatever it showed until a final result
            // arrives.
            if (resource !is Resource.Loading) {
                if (resource is Resource.Success) {
                    // A success without data throws here; the catch tells the user and closes the
                    // player.
                    receiver.initializeMediaPlayer((resource.data!! as NativePlayerResponse).response)
                } else if (resource is Resource.DataError) {
                    Toast.makeText(receiver.applicationContext, "Video Playback failed try again...", Toast.LENGTH_LONG)
                        .show()
                    receiver.finish()
                }
            }
        } catch (e: Exception) {
            // Any failure while starting the player, including a cast error, ends the same way as
            // a data error: stack trace, toast, finish.
            e.printStackTrace()
            Toast.makeText(receiver.applicationContext, "Video Playback failed try again...", Toast.LENGTH_LONG)
                .show()
            receiver.finish()
        }
    }

    /**
     * The Pair carries width then height as numbers, which fitSurfaceToParent uses to size the
     * surface view. A non-Number element throws, and nothing here catches it.
     */
    private fun handleVideoSize(size: Pair<*, *>) {
        val receiver = this.receiver as IvsPlayerActivity
        val surfaceView = (receiver.binding as ActivityIvsPlayerBinding1).surfaceView
        IvsPlayerActivity.fitSurfaceToParent(surfaceView, (size.first as Number).toInt(), (size.second as Number).toInt())
    }

    /**
     * The error value itself is never read; only the showing flag and retry counter decide whether
     * a dialog appears.
     */
    private fun handlePlaybackError(error: Pair<*, *>) {
        val receiver = this.receiver as IvsPlayerActivity
        // The error dialog is offered at most three times and never twice at once
        if (!receiver.isErrorDialogShowing) {
            val retryCount = receiver.retryCount
            // Counts 0, 1 and 2 pass and are bumped to 1, 2 and 3; once the count reaches 3,
            // further errors are ignored with no dialog.
            if (retryCount <= 2) {
                receiver.retryCount = retryCount + 1
                // The flag is raised before the dialog is built, so a second error arriving
                // meanwhile is skipped; the catch below lowers it again if building fails.
                receiver.isErrorDialogShowing = true
                try {
                    val dialog = Dialog(receiver)
                    // The window feature is requested before setContentView because window
                    // features must be set before content is added.
                    dialog.requestWindowFeature(1)
                    // The dialog ignores back presses and outside taps, so only its two buttons,
                    // each wired with the dialog and the activity, can act on it.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    // The layout is inflated with the activity's own inflater, and its root layout
                    // becomes the dialog content.
                    val dialogBinding = ErrorDialogBinding.inflate(receiver.layoutInflater)
                    dialog.setContentView(dialogBinding.rootLayout as ConstraintLayout)
                    (dialogBinding.titleText as TextView).text = "Error Playing video"
                    (dialogBinding.messageText as TextView).text = "Check your network connectivity.."
                    (dialogBinding.firstButton as TextView).setOnClickListener(DialogDismissClickListener(dialog, receiver, 0))
                    (dialogBinding.secondButton as TextView).setOnClickListener(DialogDismissClickListener(dialog, receiver, 1))
                    dialog.show()
                } catch (e: Exception) {
                    // Only the showing flag is rolled back; the retry already counted stays used.
                    receiver.isErrorDialogShowing = false
                }
            }
        }
    }

    /**
     * Publishes one playing flag to the view model: true only for the PLAYING state, false for
     * every other state and for null.
     */
    private fun handlePlayerState(state: PlayerState?) {
        val receiver = this.receiver as IvsPlayerActivity
        (receiver.viewModel as IVSViewModel).isPlaying.setValue(state == PlayerState.PLAYING)
    }

    /**
     * On hide, the fullscreen button uses INVISIBLE while the other controls use GONE, so that
     * button's slot keeps its space.
     */
    private fun handleControlsVisibility(show: Boolean) {
        val receiver = this.receiver as IvsPlayerActivity
        // Showing controls also hides the tap area; hiding them shows the tap area again.
        if (show) {
            (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.controlsLayout.visibility = View.VISIBLE
            (receiver.binding as ActivityIvsPlayerBinding1).topBar.visibility = View.VISIBLE
            (receiver.binding as ActivityIvsPlayerBinding1).ivBack.visibility = View.VISIBLE
            (receiver.binding as ActivityIvsPlayerBinding1).ivFullscreen.visibility = View.VISIBLE
            (receiver.binding as ActivityIvsPlayerBinding1).ivSettings.visibility = View.VISIBLE
            (receiver.binding as ActivityIvsPlayerBinding1).viewTapArea.visibility = View.GONE
        } else {
            (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.controlsLayout.visibility = View.GONE
            (receiver.binding as ActivityIvsPlayerBinding1).topBar.visibility = View.GONE
            (receiver.binding as ActivityIvsPlayerBinding1).ivBack.visibility = View.GONE
            (receiver.binding as ActivityIvsPlayerBinding1).ivFullscreen.visibility = View.INVISIBLE
            (receiver.binding as ActivityIvsPlayerBinding1).ivSettings.visibility = View.GONE
            (receiver.binding as ActivityIvsPlayerBinding1).viewTapArea.visibility = View.VISIBLE
        }
    }

    /**
     * Shows or removes the live indicator; the hidden state uses GONE, so the indicator takes no
     * layout space.
     */
    private fun handleLiveIndicatorVisibility(show: Boolean) {
        val receiver = this.receiver as IvsPlayerActivity
        if (show) {
            (receiver.binding as ActivityIvsPlayerBinding1).liveIndicator.visibility = View.VISIBLE
        } else {
            (receiver.binding as ActivityIvsPlayerBinding1).liveIndicator.visibility = View.GONE
        }
    }

    private fun handleTitleText(text: String) {
        val receiver = this.receiver as IvsPlayerActivity
        (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.tvTitle.text = text
    }

    /**
     * Toggles the title inside the media controls; the hidden state uses GONE.
     */
    private fun handleTitleVisibility(show: Boolean) {
        val receiver = this.receiver as IvsPlayerActivity
        if (show) {
            (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.tvTitle.visibility = View.VISIBLE
        } else {
            (receiver.binding as ActivityIvsPlayerBinding1).mediaControlId.tvTitle.visibility = View.GONE
        }
    }

    /**
     * setLoadState receives (true,false) on Loading, (false,false) on Success and (false,true) on
     * DataError. Success also installs a list adapter for the returned files, and DataError posts
     * an error code to the view model first.
     */
    private fun handleDownloadResponse(res: Resource<*>) {
        val receiver = this.receiver as DownloadEbooks
        try {
            // A finishing activity ignores every update, so a response arriving during teardown
            // touches no views.
            if (!receiver.isFinishing) {
                when (res) {
                    is Resource.Loading -> {
                        receiver.setLoadState(true, false)
                    }

                    is Resource.Success -> {
                        receiver.setLoadState(false, false)
                        // Null data or a null inner response leaves the list untouched, so any
                        // adapter set earlier stays in place.
                        val data = res.data as EbookResponse?
                        if (data != null) {
                            val ebookResponse = data.ebookResponse
                            if (ebookResponse != null) {
                                val binding = receiver.binding as DownloadEbooksBinding
                                // A new adapter is built on every success and replaces any earlier
                                // one; TopicList is created with the activity and the constant 15,
                                // as given.
                                val adapter = ItemsAdapter(receiver, ebookResponse.files, TopicList(receiver, 15))
                                binding.recyclerview.adapter = adapter
                            }
                        }
                    }

                    is Resource.DataError -> {
                        val connMgr =
                            (receiver.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
                        // activeNetworkInfo is null when no network is active. Only a connected
                        // network lets the server code through; otherwise -1 is posted whatever
                        // the code. A connected network with a null errorCode posts nothing.
                        val networkInfo = connMgr.activeNetworkInfo

                        if (networkInfo != null && networkInfo.isConnected) {
                            val errorCode = res.errorCode
                            if (errorCode != null) {
                                (receiver.viewModel as SkholarEbookViewModel).postError(errorCode.toInt())
                            }
                        } else {
                            (receiver.viewModel as SkholarEbookViewModel).postError(-1)
                        }

                        // The error state is set after the network check, so it applies whether or
                        // not an error was posted.
                        receiver.setLoadState(false, true)
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loading shows the spinner and hides the mock-test layout. Success hides both and builds plan
     * tabs from the response. DataError and any caught exception hide the spinner and show the
     * mock-test layout instead.
     */
    private fun handleTestActivity1(it: Resource<*>) {
        val receiver = this.receiver as TestUpgradeActivity
        try {
            if (!receiver.isFinishing) {
                when (it) {
                    is Resource.Loading -> {
                        (receiver.binding as ActivityTestUpgradeBinding).progress.visibility = View.VISIBLE
                        (receiver.binding as ActivityTestUpgradeBinding).llMockTest.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        (receiver.binding as ActivityTestUpgradeBinding).progress.visibility = View.GONE
                        (receiver.binding as ActivityTestUpgradeBinding).llMockTest.visibility = View.GONE
                        // When data or its plan info is null, the screen is left with both the
                        // spinner and the mock-test layout hidden.
                        val data = it.data as WalletPlanInfoResponse?
                        if (data != null) {
                            val walletPlanInfoResponse = data.walletPlanInfoResponse
                            if (walletPlanInfoResponse != null) {
                                receiver.setupPlanTabs(walletPlanInfoResponse)
                            }
                        }
                    }

                    is Resource.DataError -> {
                        (receiver.binding as ActivityTestUpgradeBinding).progress.visibility = View.GONE
                        (receiver.binding as ActivityTestUpgradeBinding).llMockTest.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            (receiver.binding as ActivityTestUpgradeBinding).progress.visibility = View.GONE
            (receiver.binding as ActivityTestUpgradeBinding).llMockTest.visibility = View.VISIBLE
        }
    }

    /**
     * Loading opens a dialog and returns early, so the request id is read only for final results.
     * Success with a dates model goes to processTabs, and DataError closes the dialog and passes
     * the id to handleError.
     */
    private fun handleQuizDatesResponse(res: Resource<*>) {
        val receiver = this.receiver as ZenraNixSolutionActivity
        try {
            if (receiver.isFinishing) return

            if (res is Resource.Loading) {
                // The dialog text comes from a string resource looked up through the application
                // context; the two other quiz handlers use the same resource.
                receiver.showLoadingDialog(receiver.applicationContext.getString(2131952192))
                return
            }
            // datesRequestId is read when the result arrives, so the result is tied to whatever id
            // the activity holds at that moment.
            val requestId = receiver.datesRequestId
            if (res is Resource.Success) {
                // The dialog is dismissed before the data is checked, so it closes even when the
                // response carries no dates model.
                receiver.dismissDialog()
                val data = res.data as QuizDatesModelResponse?
                if (data != null) {
                    val quizDatesModel = data.quizDatesModel
                    if (quizDatesModel != null) {
                        receiver.processTabs(requestId, quizDatesModel)
                    }
                }
            } else if (res is Resource.DataError) {
                receiver.dismissDialog()
                receiver.handleError(requestId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the dates handler, keyed by submitRequestId, with a successful result handed to
     * processSubmitResult.
     */
    private fun handleSubmitQuizResponse(res: Resource<*>) {
        val receiver = this.receiver as ZenraNixSolutionActivity
        try {
            if (receiver.isFinishing) return

            if (res is Resource.Loading) {
                receiver.showLoadingDialog(receiver.applicationContext.getString(2131952192))
                return
            }
            // On Success with null data or a null submit result, the dialog closes but neither
            // processSubmitResult nor handleError is called.
            val requestId = receiver.submitRequestId
            if (res is Resource.Success) {
                receiver.dismissDialog()
                val data = res.data as SubmitQuizModelResponse?
                if (data != null) {
                    val submitQuizResponse = data.submitQuizResponse
                    if (submitQuizResponse != null) {
                        receiver.processSubmitResult(requestId, submitQuizResponse)
                    }
                }
            } else if (res is Resource.DataError) {
                receiver.dismissDialog()
                receiver.handleError(requestId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow again for the quiz itself, keyed by quizRequestId, with the model handed to
     * processQuiz.
     */
    private fun handleQuizResponse(res: Resource<*>) {
        val receiver = this.receiver as ZenraNixSolutionActivity
        try {
            if (receiver.isFinishing) return

            if (res is Resource.Loading) {
                receiver.showLoadingDialog(receiver.applicationContext.getString(2131952192))
                return
            }
            val requestId = receiver.quizRequestId
            if (res is Resource.Success) {
                receiver.dismissDialog()
                val data = res.data as QuizModelResponse?
                if (data != null) {
                    val quizModel = data.quizModel
                    if (quizModel != null) {
                        receiver.processQuiz(requestId, quizModel)
                    }
                }
            } else if (res is Resource.DataError) {
                receiver.dismissDialog()
                // Errors from all three quiz handlers go through the same handleError, told apart
                // only by the request id passed in.
                receiver.handleError(requestId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts on LoadingInstance, SuccessInstance and plain DataError; plain Loading and Success fall
     * to the else branch. Results whose instanceIdentifier is null or differs from this fragment's
     * instanceTag are discarded.
     */
    private fun handleEdgeNotesLessons(res: Resource<*>) {
        val receiver = this.receiver as EdgeNotesFragment
        try {
            // isAdded guards the whole handler, so requireActivity below is only reached while
            // attached; on a detached fragment it would throw.
            if (receiver.isAdded) {
                when (res) {
                    is Resource.LoadingInstance -> {
                        val instanceIdentifier = res.instanceIdentifier
                        // The same tag check guards loading and success, so another instance's
                        // loading never shows this fragment's progress bar.
                        if (instanceIdentifier != null && instanceIdentifier == receiver.instanceTag) {
                            (receiver.getViewBinding() as TabbedPagerBinding2).progressBar.visibility = View.VISIBLE
                        }
                    }

                    is Resource.SuccessInstance -> {
                        val instanceIdentifier = res.instanceIdentifier
                        if (instanceIdentifier != null && instanceIdentifier == receiver.instanceTag) {
                            val data = res.data as VideoLessonModelResponse?
                            if (data != null) {
                                val videoLessonModelResponse = data.videoLessonModelResponse
                                if (videoLessonModelResponse != null) {
                                    val instance = LargeDataHandler.getInstance()
                                    // The response is cached under prefix plus suffix only when
                                    // the handler and its map exist; the loader below is launched
                                    // either way.
                                    if (instance != null && instance.liveClassNotesDataMap1 != null) {
                                        LargeDataHandler.getInstance()?.addLiveClassNotesData(
                                            receiver.notesKeyPrefix + receiver.notesKeySuffix,
                                            videoLessonModelResponse
                                        )
                                    }
                                    // LiveNotesLoader receives the response and this fragment and
                                    // runs on the IO dispatcher, off the main thread; the other
                                    // launch arguments are passed as given.
                                    CoroutineLauncher.launch(
                                        Dispatchers.IO, null, 0,
                                        { LiveNotesLoader(videoLessonModelResponse, receiver, null).run() }, 3
                                    )
                                }
                            }
                        }
                    }

                    is Resource.DataError -> {
                        // The error state is shown before the network check, so it appears even if
                        // reading the connectivity service throws.
                        receiver.showLoadState(false, true)

                        val connMgr = (receiver.requireActivity()
                            .getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
                        val networkInfo = connMgr.activeNetworkInfo

                        // Connected with a code posts that code. Offline posts -1 only when the
                        // response carries some code, so an offline error without a code posts
                        // nothing, unlike the ebooks handler.
                        if (networkInfo != null && networkInfo.isConnected) {
                            val errorCode = res.errorCode
                            if (errorCode != null) {
                                (receiver.getBaseViewModel() as EdgeViewModel).postError(errorCode.toInt())
                            }
                        } else if (res.errorCode != null) {
                            (receiver.getBaseViewModel() as EdgeViewModel).postError(-1)
                        }
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same notes fragment as case 22, but for offline downloads. A model replaces the
     * sectionWiseDownloads list on the shared handler and sets hasOfflineDownloads; DataError
     * clears the flag. Both paths then call refreshDownloads.
     */
    private fun handleOfflineEbooks(res: Resource<*>) {
        val receiver = this.receiver as EdgeNotesFragment
        try {
            // Plain Loading is skipped; only Success and DataError change anything, and any other
            // variant does nothing.
            if (receiver.isAdded && res !is Resource.Loading) {
                if (res is Resource.Success) {
                    val data = res.data as OfflineEbooksModelResponse?
                    if (data != null && data.offlineEbooksModel != null) {
                        val data1 = res.data as OfflineEbooksModelResponse?
                        if (data1 != null) {
                            val offlineEbooksModel = data1.offlineEbooksModel
                            if (offlineEbooksModel != null) {
                                // toMutableList builds a new list, so later edits to the stored
                                // list do not write back into the response model. If getInstance
                                // returns null, nothing is stored, yet the flag is still set and
                                // the refresh still runs.
                                LargeDataHandler.getInstance()?.sectionWiseDownloads =
                                    offlineEbooksModel.offlineDownloads.toMutableList()
                                receiver.hasOfflineDownloads = true
                                receiver.refreshDownloads()
                            }
                        }
                    }
                } else if (res is Resource.DataError) {
                    // A failed fetch clears the flag and refreshes, so refreshDownloads runs with
                    // the flag false.
                    receiver.hasOfflineDownloads = false
                    receiver.refreshDownloads()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors the notes handler for EdgeFragment: the same tag filter, cache key and error
     * posting, but LoadLessonsCoroutine does the loading and showState reports errors.
     */
    private fun handleEdgeLessons(res: Resource<*>) {
        val receiver = this.receiver as EdgeFragment
        try {
            if (receiver.isAdded) {
                when (res) {
                    is Resource.LoadingInstance -> {
                        val instanceIdentifier = res.instanceIdentifier
                        if (instanceIdentifier != null && instanceIdentifier == receiver.instanceTag) {
                            (receiver.getViewBinding() as TabbedPagerBinding2).progressBar.visibility = View.VISIBLE
                        }
                    }

                    is Resource.SuccessInstance -> {
                        val instanceIdentifier = res.instanceIdentifier
                        if (instanceIdentifier != null && instanceIdentifier == receiver.instanceTag) {
                            val data = res.data as VideoLessonModelResponse?
                            if (data != null) {
                                val videoLessonModelResponse = data.videoLessonModelResponse
                                if (videoLessonModelResponse != null) {
                                    val instance = LargeDataHandler.getInstance()
                                    // As in the notes handler, the cache write is skipped when the
                                    // handler or its map is null, and the lesson coroutine still
                                    // starts.
                                    if (instance != null && instance.liveClassNotesDataMap1 != null) {
                                        LargeDataHandler.getInstance()?.addLiveClassNotesData(
                                            receiver.notesKeyPrefix + receiver.notesKeySuffix,
                                            videoLessonModelResponse
                                        )
                                    }
                                    // LoadLessonsCoroutine runs on the IO dispatcher with the
                                    // response and this fragment.
                                    CoroutineLauncher.launch(
                                        Dispatchers.IO, null, 0,
                                        { LoadLessonsCoroutine(videoLessonModelResponse, receiver).run() }, 3
                                    )
                                }
                            }
                        }
                    }

                    is Resource.DataError -> {
                        // The error state is shown before the network check, as in the notes
                        // handler.
                        receiver.showState(false, true)

                        val connMgr = (receiver.requireActivity()
                            .getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
                        val networkInfo = connMgr.activeNetworkInfo

                        if (networkInfo != null && networkInfo.isConnected) {
                            val errorCode = res.errorCode
                            if (errorCode != null) {
                                (receiver.getBaseViewModel() as EdgeViewModel).postError(errorCode.toInt())
                            }
                        } else if (res.errorCode != null) {
                            (receiver.getBaseViewModel() as EdgeViewModel).postError(-1)
                        }
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loading shows progress and hides the error layout. Success dismisses any dialog, hides
     * progress and binds the model. DataError hides progress, shows the error layout and dismisses
     * the dialog. screenBinding is used directly, with no cast.
     */
    private fun handleEdgeIntermediate(res: Resource<*>) {
        val receiver = this.receiver as EdgeIntermediateActivity
        try {
            if (!receiver.isFinishing) {
                when (res) {
                    is Resource.Loading -> {
                        receiver.screenBinding.progressBar.visibility = View.VISIBLE
                        receiver.screenBinding.errorLayout.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        // The dialog is dismissed before progress is hidden, so it closes even
                        // when the response carries no model.
                        receiver.dismissDialog()
                        receiver.screenBinding.progressBar.visibility = View.GONE
                        val data = res.data as EdgeIntermediateModelResponse?
                        if (data != null) {
                            val edgeIntermediateModel = data.edgeIntermediateModel
                            if (edgeIntermediateModel != null) {
                                receiver.bindModel(edgeIntermediateModel)
                            }
                        }
                    }

                    is Resource.DataError -> {
                        receiver.screenBinding.progressBar.visibility = View.GONE
                        receiver.screenBinding.errorLayout.visibility = View.VISIBLE
                        receiver.dismissDialog()
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The connecting state is shown on Loading and cleared on both Success and DataError. A model
     * is then either started natively or sent to the web stage, depending on the device SDK level.
     */
    private fun handleStageNativeActivity1(res: Resource<*>) {
        val receiver = this.receiver as StageNativeActivity
        try {
            if (!receiver.isFinishing) {
                when (res) {
                    is Resource.Loading -> {
                        receiver.showConnectingState(true)
                    }

                    is Resource.Success -> {
                        receiver.showConnectingState(false)
                        // showOpponentWaiting(true) runs on every success, even when the response
                        // carries no model.
                        receiver.showOpponentWaiting(true)
                        val data = res.data as IVSModelResponse?
                        if (data != null) {
                            val ivsModel = data.ivsModel
                            if (ivsModel != null) {
                                // The chat model and web link are stored before the SDK branch, so
                                // both paths keep them.
                                LargeDataHandler.getInstance()?.ivsChatModel = ivsModel.chat
                                receiver.studentWebLink = ivsModel.studentWebLink
                                val sdkInt = Build.VERSION.SDK_INT
                                val data1 = res.data as IVSModelResponse?
                                if (sdkInt >= data1?.ivsModel!!.activesdk) {
                                    // multiUser is set before initStage, and initStage runs before
                                    // handleModelResponse receives the model.
                                    receiver.multiUser = (res.data as IVSModelResponse).ivsModel!!.multiuser
                                    receiver.initStage()
                                    receiver.handleModelResponse(ivsModel)
                                } else {
                                    // Devices below the supported SDK fall back to the web stage
                                    if (ivsModel.studentWebLink.length > 4) {
                                        // The web screen starts in a new task with a
                                        // coming-from-stage flag and the link. The link must be
                                        // longer than four characters, so an empty string or
                                        // "http" fails and the toast is shown instead.
                                        receiver.startActivity(
                                            Intent(receiver.applicationContext, StageWebInterfaceActivity::class.java)
                                                .putExtra("isComingFromStage", true)
                                                .putExtra("student_web_link", ivsModel.studentWebLink)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        )
                                    } else {
                                        Toast.makeText(
                                            receiver.applicationContext,
                                            "This feature wont support in this device", Toast.LENGTH_LONG
                                        ).show()
                                    }
                                    // Both fallback branches close this activity, whether or not
                                    // the web screen was opened.
                                    receiver.finish()
                                }
                            }
                        }
                    }

                    is Resource.DataError -> {
                        receiver.showConnectingState(false)
                        // A data error clears the connecting state and closes the screen with no
                        // message.
                        receiver.finish()
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loading shows the progress bar. Success stores the chat model, then acts on the stage state.
     * DataError closes the screen.
     */
    private fun handleStageWebInterface(res: Resource<*>) {
        val receiver = this.receiver as StageWebInterfaceActivity
        try {
            if (!receiver.isFinishing) {
                when (res) {
                    is Resource.Loading -> {
                        (receiver.binding as StageWebViewLayoutBinding).progressBar.visibility = View.VISIBLE
                    }

                    is Resource.Success -> {
                        val data = res.data as IVSModelResponse?
                        if (data != null) {
                            val ivsModel = data.ivsModel
                            if (ivsModel != null) {
                                // The chat model is stored for every model, whether or not the
                                // state is live.
                                LargeDataHandler.getInstance()?.ivsChatModel = ivsModel.chat
                                val state = ivsModel.state
                                // A null state leaves the screen open, with the progress bar left
                                // as it was.
                                if (state != null) {
                                    // Only the exact lowercase "live" counts as live; any other
                                    // value goes to the error branch.
                                    if (state == "live") {
                                        if (ivsModel.studentWebLink.length > 4) {
                                            receiver.studentWebLink = ivsModel.studentWebLink
                                            // The link is stored on the activity before
                                            // StageLoadRunnable, built with case 0, is passed to
                                            // runWithPermissions.
                                            receiver.runWithPermissions(StageLoadRunnable(receiver, 0))
                                        } else {
                                            Toast.makeText(
                                                receiver.applicationContext,
                                                "This feature wont support in this device", Toast.LENGTH_LONG
                                            ).show()
                                            receiver.finish()
                                        }
                                    } else {
                                        val error = ivsModel.error
                                        // A non-live state with an empty error string leaves the
                                        // screen open with no message.
                                        if (error.length > 0) {
                                            Toast.makeText(receiver.applicationContext, error, Toast.LENGTH_LONG).show()
                                            receiver.finish()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    is Resource.DataError -> {
                        receiver.finish()
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loading is matched on plain Loading, but results only on SuccessInstance and
     * DataErrorInstance; plain Success and DataError fall to the else branch and are ignored.
     */
    private fun handleNewsActivityError(it: Resource<*>) {
        val receiver = this.receiver as NewsActivity
        try {
            if (receiver.isFinishing) return

            when (it) {
                is Resource.Loading -> {
                    // Plain Loading opens a fixed-text dialog; an instance-tagged loading would
                    // fall to the else branch and show nothing.
                    receiver.showLoadingDialog("Loading...please wait")
                }

                is Resource.SuccessInstance -> {
                    // The dialog is dismissed before the data is checked, so it closes even
                    // without articles.
                    receiver.dismissDialog()
                    val data = it.data as ArticlesModelResponse?
                    if (data != null) {
                        val articlesModelResponse = data.articlesModelResponse
                        if (articlesModelResponse != null) {
                            receiver.initData(articlesModelResponse)
                        }
                    }
                }

                is Resource.DataErrorInstance -> {
                    receiver.dismissDialog()

                    val connMgr = (receiver.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
                    val networkInfo = connMgr.activeNetworkInfo

                    // Same rule as the ebooks handler: connected posts the server code if there is
                    // one, and offline always posts -1.
                    if (networkInfo != null && networkInfo.isConnected) {
                        val errorCode = it.errorCode
                        if (errorCode != null)
                            (receiver.viewModel as SkholarNewsViewModel).postError(errorCode.toInt())
                    } else {
                        (receiver.viewModel as SkholarNewsViewModel).postError(-1)
                    }

                    ((receiver.binding as DelayedPagerBinding2).spacerBinding.container as RelativeLayout).visibility =
                        View.VISIBLE
                }

                else -> {}
            }
        } catch (e: Exception) {
            // A failure also dismisses the loading dialog, so it is not left on screen.
            e.printStackTrace()
            receiver.dismissDialog()
        }
    }

    /**
     * Reached for any caseId not matched above. Loading shows progress and hides the error layout.
     * Success passes the response to setupIgl and leaves the progress bar as it is. DataError
     * hides progress, shows the error layout and dismisses the dialog.
     */
    private fun handleQuaveNor(res: Resource<*>) {
        val receiver = this.receiver as QuaveNorActivity
        try {
            if (!receiver.isFinishing) {
                when (res) {
                    is Resource.Loading -> {
                        (receiver.binding as TabPagerBinding4).progressBar.visibility = View.VISIBLE
                        (receiver.binding as TabPagerBinding4).errorLayout.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        val data = res.data as IglModelResponse?
                        if (data != null) {
                            val iglResponse = data.iglResponse
                            if (iglResponse != null) {
                                // setupIgl is called only when both data and its inner response
                                // are non-null; otherwise Success changes nothing.
                                receiver.setupIgl(iglResponse)
                            }
                        }
                    }

                    is Resource.DataError -> {
                        (receiver.binding as TabPagerBinding4).progressBar.visibility = View.GONE
                        (receiver.binding as TabPagerBinding4).errorLayout.visibility = View.VISIBLE
                        receiver.dismissDialog()
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
