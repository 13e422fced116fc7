/*
 * Forwards values delivered by observers to the screens that own them, by choosing a branch from
 * the kind number fixed when a ResourceObserver is created. Each branch casts the incoming value
 * to the type that branch expects, usually a Resource in one of its loading, success or error
 * states, and casts the bound receiver to one screen class. It then updates that screen's views,
 * dialogs or fields, or finishes it. Most branches check that the activity is not finishing or the
 * fragment is still added before touching views, and wrap their work in try/catch so a failure is
 * printed or ignored rather than thrown. Shared state lives outside this code, in singletons such
 * as LargeDataHandler, DialogHelper and LoaderController, which several branches read and
 * overwrite.
 */
package app.playerview

import app.analytics.EventTracker
import app.callbacks.TestLaunchCoroutine
import app.config.Constants
import app.config.DialogHelper
import app.config.DismissCallbackListener
import app.config.OptionClickListener
import app.config.SessionManager
import app.config.ValueBox
import app.discuss.CheckedChangeDispatcher
import app.dispatch4.TaggedDelegate
import app.download.ui.DownloadListAdapter
import app.galtedor.player.AnimatorActionListener
import app.galroro.PagerPageChangeCallback
import app.pdf.EbookDownloadsFragment
import app.question.QuizPagerAdapter
import app.solution.QuestionFragment
import app.solution.QuestionWebChromeClient
import app.ui.UpgradeFragment
import app.views.custom.DragEdge
import app.binding.ProgressRecyclerBinding
import app.binding.ArticlesBinding
import app.binding.ButtonRowBinding
import app.binding.EbookDownloadsBinding2
import app.binding.ProgressListToolbarBinding as EbooksOfflineDownloadsBinding
import app.binding.TabPagerBinding5 as EdgeLiveAllSessionsBinding
import app.binding.DetailScreenBinding as PlayerScreenBinding
import app.binding.ActivitySpeedImprovementBinding as PracticeBinding
import app.binding.FragmentSolutionQuestionBinding as QuestionFragmentBinding
import app.binding.ActivitySolutionModuleBinding as SolutionModuleBinding
import app.binding.ActivityTestModuleBinding as TestModuleBinding
import app.binding.ToolbarListBinding
import app.binding.TabPagerBinding2 as UpgradePlansBinding
import app.binding.FabRecyclerProgressBinding as VideoDownloadListBinding
import app.binding.ActivityYoutubeChannelListBinding as YoutubeChannelListBinding
import app.binding.ActivityYoutubeVideoListBinding as YoutubeVideoListBinding
import kotlin.Function1
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadVideoListModel
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModelResponse
import `in`.quaralix.prep.data.dto.ebooksofflinedownloads.OfflineEbooksModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveClassTodayModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModelResponse
import `in`.quaralix.prep.data.dto.edge.PostDoubtResponse
import `in`.quaralix.prep.data.dto.playerview.MCQModel
import `in`.quaralix.prep.data.dto.playerview.NativePlayerResponse
import `in`.quaralix.prep.data.dto.playerview.PlayerDoubtsModel
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideoResponse
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeListVideoResponse
import `in`.quaralix.prep.data.dto.test.PostError
import `in`.quaralix.prep.data.dto.test.ReloadOldInstance
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.SpeedTestDataModel
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestSingleModelResponse
import `in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse
import `in`.quaralix.prep.data.dto.test.TestSubmitSingleModelResponse
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfoResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.skholar.data.models.articledetails.ArticleDetailModelResponse
import `in`.quaralix.prep.skholar.data.models.articles.ArticlesModelResponse
import `in`.quaralix.prep.skholar.ui.component.articledetails.ArticleDetailsActivity
import `in`.quaralix.prep.skholar.ui.component.articles.ArticlesActivity
import `in`.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsActivity
import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import `in`.quaralix.prep.ui.component.summary.SummaryActivity
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import `in`.quaralix.prep.views.animation.Techniques
import `in`.quaralix.prep.views.animation.YoYo
import timer.LoaderController
import testsection.coroutines.reportError
import ui.analysis.summary.AiMentorAdapter
import ui.base.AiMentorFragment
import time.TimeSpan
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.text.Html
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.ads.DA
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference that forwards an observed value to the screen method selected by [kind].
 */
class ResourceObserver(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Dispatches on kind: each branch casts p1 and this.receiver to the types it expects, so a
     * kind paired with the wrong receiver or value throws ClassCastException before any view is
     * touched. On every path that does not throw, the result is Unit, including the early return
     * Unit exits inside branches. Exceptions raised outside a branch's own try block, as in kinds
     * 0, 1, 23 and the final else, propagate to whoever invoked this reference.
     */
    override fun invoke(p1: Any?): Any {
        // Kinds 0 to 28 have their own branches; any other kind value falls to the final else
        // branch, which reads p1 as a page number for TestModuleActivity.
        when (kind) {
            // Kind 0 feeds the channel list screen: it hides the top layout and hands over the
            // response list without checking which Resource state arrived.
            0 -> {
                val resource = p1 as Resource<YoutubeAllVideoResponse>
                val receiver = this.receiver as YoutubeChannelListActivity
                // The null check guards the binding view before hiding it; once hidden, it stays
                // hidden on later deliveries because nothing here makes it visible again.
                if ((receiver.binding as YoutubeChannelListBinding).topLayout != null) {
                    (receiver.binding as YoutubeChannelListBinding).topLayout.visibility = View.GONE
                }
                // resp is null whenever the resource carries no data, for example while loading or
                // on error, and that null is still passed to addAllItemList.
                val resp = resource.data?.response
                receiver.addAllItemList(resp)
            }

            // Kind 1 fills the video list screen, marks the selected video, sets the toolbar title
            // and the doubt button, and refreshes the adapter header.
            1 -> {
                val p_0 = p1 as Resource<YoutubeListVideoResponse>
                val receiver = this.receiver as YoutubeVideoListActivity
                // Only DataError raises the error state; Loading, Success and any other state go
                // through the same else path and are judged by whether a response is present.
                when (p_0) {
                    is Resource.DataError -> receiver.updateErrorState(true)
                    else -> {
                        // A state with no response, such as a Loading resource without data,
                        // changes nothing, so the previous error flag and list stay as they were.
                        if (p_0.data?.response != null) {
                            val response2 = p_0.data!!.response
                            // An empty or null videoListInfo skips the list, title and adapter
                            // updates, but the error state is still cleared at the end of this
                            // block.
                            if (response2.videoListInfo != null && !response2.videoListInfo!!.isEmpty()) {
                                // b means "the selected video was found in the list"; it starts
                                // true and is set false only when the search below runs past the
                                // last index without a match.
                                var b = true
                                // The screen's own list object is cleared and refilled in place,
                                // so anything holding a reference to receiver.videoList sees the
                                // new contents.
                                val videoList = receiver.videoList
                                videoList.clear()
                                videoList.addAll(response2.videoListInfo!!)
                                // The ask-doubt button is shown only when doubts equals 1; any
                                // other value, 0 included, hides it.
                                if (response2.doubts == 1) {
                                    (receiver.binding as YoutubeVideoListBinding).askDoubtButton.visibility = View.VISIBLE
                                } else {
                                    (receiver.binding as YoutubeVideoListBinding).askDoubtButton.visibility = View.GONE
                                }
                                // Linear search over the response list for the entry whose videoid
                                // matches selectedVideoId; vidoeListQ caches the size so the loop
                                // bound does not change while videoList grows and shrinks.
                                var i = 0
                                val vidoeListQ = response2.videoListInfo!!.size
                                while (true) {
                                    // Reaching the end without a match is the only way b becomes
                                    // false.
                                    if (i >= vidoeListQ) {
                                        b = false
                                        break
                                    }
                                    // Worked example: response [A, B, C] with B selected at i = 1.
                                    // add appends B giving [A, B, C, B], then removeAt(1) drops
                                    // the original, leaving [A, C, B]. Null videoids never match.
                                    if (response2.videoListInfo!![i].videoid != null && receiver.selectedVideoId == response2.videoListInfo!![i].videoid) {
                                        // Moves the selected video to the end of the list
                                        videoList.add(response2.videoListInfo!![i])
                                        // The add must come before removeAt; removing first would
                                        // shift later items so index i would point at a different
                                        // entry.
                                        videoList.removeAt(i)
                                        // The title is read from the response list, not from
                                        // videoList, so the index still points at the selected
                                        // entry after the reorder above.
                                        val title = response2.videoListInfo!![i].title
                                        if (title != null) {
                                            receiver.setToolbarTitle(title)
                                        }
                                        // Breaking here leaves b true, which later turns the
                                        // adapter header on.
                                        break
                                    }
                                    i++
                                }
                                // With no selected video in the list, the toolbar falls back to
                                // the channel title; a null channelTitle throws here, outside any
                                // try block.
                                if (!b) receiver.setToolbarTitle(receiver.channelTitle!!)
                                // The adapter header is enabled only when the selected video was
                                // found and moved to the end of the list.
                                receiver.videoListAdapter!!.hasHeader = b
                                val adapter = receiver.videoListAdapter!!
                                val logo = response2.logo
                                val channelName = response2.channelname
                                adapter.imageUrl = logo
                                // channelName is forced non-null, so a response without a channel
                                // name throws before notifyDataSetChanged and the error state is
                                // not cleared.
                                adapter.channelName = channelName!!
                                adapter.notifyDataSetChanged()
                            }
                            // Runs for any non-null response, even one whose video list was empty
                            // and left the screen's list untouched.
                            receiver.updateErrorState(false)
                        }
                    }
                }

            }
            // Kind 2 handles the result of posting a doubt from the video list screen: success
            // clears and closes the doubt dialog, anything else asks the user to retry.
            2 -> {
                val p_1 = p1 as Resource<PostDoubtResponse>
                val receiver = this.receiver as YoutubeVideoListActivity
                var g = false
                // Success requires data, a nested postDoubtResponse and a resp value of exactly 0;
                // missing data, a missing nested object or any other resp all lead to the retry
                // toast.
                if (p_1.data != null) {
                    g =
                        p_1.data!!.postDoubtResponse != null && p_1.data!!.postDoubtResponse.resp == 0
                }
                if (g) {
                    // The typed text is cleared before the dialog closes so a reopened dialog
                    // starts empty.
                    if (receiver.doubtInput != null) {
                        receiver.doubtInput!!.setText("")
                    }
                    // Only the dismissal is guarded; an exception from dismiss is printed and the
                    // success toast is still shown.
                    try {
                        // The open flag is cleared before dismiss is called, so it is false even
                        // when dismiss throws.
                        receiver.isDoubtDialogOpen = false
                        if (receiver.doubtDialog != null) {
                            receiver.doubtDialog!!.dismiss()
                        }
                    } catch (e_0: Exception) {
                        e_0.printStackTrace()
                    }
                    // The success toast uses the activity as context, so it is shown whichever
                    // branch of the try block completed.
                    Toast.makeText(receiver, "Question Posted Successfully.", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(receiver, "Please try after some time.", Toast.LENGTH_SHORT).show()
                }

            }
            // Kind 3 drives the summary screen: loading shows a dialog, success shows the
            // analysis, error closes the screen.
            3 -> {
                val p_2 = p1 as Resource<AnalysisBaseModelResponse>
                val receiver = this.receiver as SummaryActivity
                try {
                    // A finishing activity ignores late deliveries, which keeps dialogs from being
                    // shown on a screen that is going away.
                    if (!receiver.isFinishing) {
                        if (p_2 is Resource.Loading) {
                            // The loading text comes from the activity's string table by its
                            // numeric identifier.
                            receiver.showLoadingDialog(receiver.getString(2131952186))
                        } else if (p_2 is Resource.Success) {
                            receiver.dismissDialog()
                            // A success without an analysis model only dismisses the dialog,
                            // leaving the screen without a summary and without an error view.
                            val resp1 = p_2.data?.analysisBaseModel
                            if (resp1 != null) receiver.showSummary(resp1)
                        } else if (p_2 is Resource.DataError) {
                            // The dialog is dismissed before finish so it is not left attached to
                            // a closing activity.
                            receiver.dismissDialog()
                            receiver.finish()
                        }
                    }

                } catch (e_2: Exception) {
                    e_2.printStackTrace()
                }
            }
            // Kind 4 drives the upgrade plans fragment by toggling its progress bar and error
            // layout and populating plans on success.
            4 -> {
                val p_3 = p1 as Resource<WalletPlanInfoResponse>
                val receiver = this.receiver as UpgradeFragment
                try {
                    // A fragment that is no longer added ignores the delivery, since its binding
                    // views may not be usable.
                    if (receiver.isAdded) {
                        if (p_3 is Resource.Loading) {
                            (receiver.binding as UpgradePlansBinding).progressBar.visibility = View.VISIBLE
                            (receiver.binding as UpgradePlansBinding).errorLayout.visibility = View.GONE
                        } else if (p_3 is Resource.Success) {
                            (receiver.binding as UpgradePlansBinding).progressBar.visibility = View.GONE
                            (receiver.binding as UpgradePlansBinding).errorLayout.visibility = View.GONE
                            // A success without plan info returns from invoke right after hiding
                            // both progress and error views, so the fragment shows neither plans
                            // nor an error.
                            val item =
                                p_3.data?.walletPlanInfoResponse ?: return Unit
                            receiver.populatePlans(item)
                        } else if (p_3 is Resource.DataError) {
                            (receiver.binding as UpgradePlansBinding).progressBar.visibility = View.GONE
                            (receiver.binding as UpgradePlansBinding).errorLayout.visibility = View.VISIBLE
                        }
                    }
                } catch (e_3: Exception) {
                    // Any exception while updating ends in the same view state as DataError:
                    // progress hidden and the error layout visible.
                    e_3.printStackTrace()
                    (receiver.binding as UpgradePlansBinding).progressBar.visibility = View.GONE
                    (receiver.binding as UpgradePlansBinding).errorLayout.visibility = View.VISIBLE
                }
            }
            // Kind 5 fills the AI mentor fragment's list; loading is ignored and error shows the
            // fragment's error state.
            5 -> {
                val p_4 = p1 as Resource<AiMentoringBaseResponse>
                val receiver = this.receiver as AiMentorFragment

                try {
                    // A detached fragment drops the result before any view is touched.
                    if (!receiver.isAdded) return Unit
                    // Loading has no visual effect; the previous list or error state stays on
                    // screen.
                    if (p_4 is Resource.Loading) {
                    } else if (p_4 is Resource.Success) {
                        // Missing data or a missing aiMentorModel returns silently, leaving the
                        // error state unchanged.
                        val resp3 = p_4.data ?: return Unit
                        val data = resp3.aiMentorModel ?: return Unit
                        // Failures while building the adapter are swallowed here without logging,
                        // so the outer catch never sees them.
                        try {
                            receiver.showErrorState(false)
                            (receiver.binding as ProgressRecyclerBinding).recyclerView.visibility = View.VISIBLE
                            val recyclerView = (receiver.binding as ProgressRecyclerBinding).recyclerView
                            val activity = receiver.activity
                            // Without an attached activity the recycler's adapter is set to null,
                            // clearing the list even though the error state was just hidden.
                            recyclerView.setAdapter(
                                if (activity != null) AiMentorAdapter(activity, data) else null
                            )
                        } catch (e_4: Exception) {
                        }
                    } else if (p_4 is Resource.DataError) {
                        // DataError shows the error state without touching the recycler's adapter.
                        receiver.showErrorState(true)
                    }
                } catch (e_5: Exception) {
                    e_5.printStackTrace()
                }
            }
            // Kind 6 drives the e-book downloads screen using the instance variants for loading
            // and success but the plain DataError for failures; plain Loading, plain Success and
            // DataErrorInstance are accepted and ignored.
            6 -> {
                val p3 = p1 as Resource<FreeEbooksModelResponse>
                val receiver = this.receiver as EbookDownloadsActivity
                try {
                    if (!receiver.isFinishing) {
                        // LoadingInstance is the only state that puts the screen into its loading
                        // state.
                        if (p3 is Resource.LoadingInstance) {
                            receiver.showLoadingState()
                        } else if (p3 is Resource.SuccessInstance) {
                            // The error layout is hidden after any SuccessInstance, even when no
                            // model came back and nothing new was shown.
                            val e = p3.data?.freeEbooksModel
                            if (e != null) receiver.onEbooksLoaded(e)
                            receiver.ebookBinding.layErrorMain.root.visibility = View.GONE
                        } else if (p3 is Resource.DataError) {
                            // The error code is converted to Int before being passed on; a null
                            // code leaves the screen as it was.
                            p3.errorCode?.toInt()?.let { receiver.updateErrorState(it) }
                        } else if (p3 is Resource.Loading) {
                        } else if (p3 is Resource.Success) {
                        } else if (p3 is Resource.DataErrorInstance) {
                        }
                    }
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }
            // Kind 7 loads the player item and, for recorded videos, restores a saved screen
            // brightness; errors show a toast and close the player.
            7 -> {
                val p3 = p1 as Resource<NativePlayerResponse>
                val receiver = this.receiver as GalteDorPlayerActivity
                try {
                    if (p3 is Resource.Loading) {
                    } else if (p3 is Resource.Success) {
                        // data is forced non-null, so a Success without data throws and the empty
                        // catch below drops it silently.
                        receiver.loadPlayerItem(p3.data!!.response)
                        // Brightness is restored only for non-live playback; live sessions keep
                        // the current window brightness.
                        if (!receiver.isLive) {
                            val chunkPref = receiver.chunkPref!!
                            // The window brightness is changed only when a value was saved under
                            // chunk_float_brightness; chunkPref itself must be non-null or this
                            // branch throws into the silent catch.
                            if (chunkPref.contains("chunk_float_brightness")) {
                                // The window attributes are copied, edited and assigned back,
                                // because changing the copy alone does not affect the window.
                                val lp = receiver.window.attributes
                                lp.screenBrightness = receiver.chunkPref!!.getFloat("chunk_float_brightness", 0.5f)
                                receiver.window.attributes = lp
                            }
                        }
                    } else if (p3 is Resource.DataError) {
                        // The toast uses the application context so it stays visible after finish
                        // closes the player.
                        Toast.makeText(
                            receiver.applicationContext,
                            "Video Playback failed try again...",
                            Toast.LENGTH_LONG
                        ).show()
                        receiver.finish()
                    }
                } catch (e_7: Exception) {
                }
            }
            // Kind 8 handles polled player messages: in premiere mode it raises new-doubt alerts,
            // and whenever the player is not finishing for picture-in-picture it records the
            // submit URL and shows new MCQs.
            8 -> {
                val p4 = p1 as Resource<PlayerNewMessagesResponse>
                val receiver = this.receiver as GalteDorPlayerActivity
                try {
                    if (p4 is Resource.Loading) {
                    } else if (p4 is Resource.Success) {
                        // The doubt alerts need both a premiere session and finishOnPip to be
                        // false; otherwise this block is skipped but the submit URL and MCQ
                        // handling below still run when finishOnPip is false.
                        if (receiver.isPremiere && !receiver.finishOnPip) {
                            val incomingDoubtState = p4.data?.playerNewMessagesResponse?.doubtstate
                            val incomingDoubts = p4.data?.playerNewMessagesResponse?.doubts
                            // Both the incoming doubt state and the incoming doubts list must be
                            // present; messageSize holds the incoming count used in the comparison
                            // below.
                            if (incomingDoubtState != null && incomingDoubts != null) {
                                val messageSize = incomingDoubts.size
                                val currentDoubtState =
                                    LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.doubtstate
                                // A change is acted on only when the stored state exists, the
                                // incoming state is not empty and the two differ; an unchanged
                                // state on later polls does nothing.
                                if (currentDoubtState != null && incomingDoubtState.isNotEmpty() && incomingDoubtState != currentDoubtState) {
                                    // The new state is stored first, so the same state arriving on
                                    // the next poll no longer counts as a change.
                                    LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.doubtstate = incomingDoubtState
                                    val doubts = p4.data!!.playerNewMessagesResponse.doubts
                                    if (doubts != null) {
                                        val handler = LargeDataHandler.getInstance()
                                        if (handler != null) {
                                            val doubtsList = handler.nativePlayerDoubtsList
                                            // Alerts fire only when a stored doubts list exists
                                            // and has the same number of entries as the incoming
                                            // list; a different count, or no stored list, skips
                                            // the alerts and only replaces the list below.
                                            if (doubtsList != null && doubtsList.size == messageSize) {
                                                // The card is revealed only when the pager is not on
                                                // the ask-doubt tab and the card is hidden; if the
                                                // tab icon is not in tabIcons, indexOf gives -1 and
                                                // any page counts as another tab.
                                                if ((receiver.binding as PlayerScreenBinding).pager2.currentItem != receiver.tabIcons.indexOf("ic_native_ask_doubt")
                                                    && (receiver.binding as PlayerScreenBinding).cardContainer.visibility == View.GONE
                                                ) {
                                                    (receiver.binding as PlayerScreenBinding).cardContainer.visibility = View.VISIBLE
                                                    // Shakes the card for 500 ms and passes the activity
                                                    // to an AnimatorActionListener built with kind 3.
                                                    YoYo.with(Techniques.Shake)
                                                        .duration(500L)
                                                        .withListener(AnimatorActionListener(receiver, 3))
                                                        .playOn((receiver.binding as PlayerScreenBinding).cardContainer)
                                                    // The tone is started only when it is not already
                                                    // playing, so the two alert blocks cannot restart it
                                                    // mid-sound.
                                                    if (!receiver.newDoubtsRecievedTone.isPlaying) receiver.newDoubtsRecievedTone.start()
                                                }
                                                // The doubts popup opens only when the doubts
                                                // container is hidden and the status layout is not
                                                // visible.
                                                if ((receiver.binding as PlayerScreenBinding).doubtsContainer.visibility == View.GONE
                                                    && (receiver.binding as PlayerScreenBinding).statusLayout.visibility != View.VISIBLE
                                                ) {
                                                    receiver.showDoubtsPopup()
                                                    if (!receiver.newDoubtsRecievedTone.isPlaying) receiver.newDoubtsRecievedTone.start()
                                                }
                                            }
                                        }
                                        // The incoming doubts replace the stored list whenever the
                                        // state changed, whether or not an alert was shown, so the
                                        // next poll compares against this list.
                                        LargeDataHandler.getInstance()
                                            ?.nativePlayerDoubtsList =
                                            doubts as MutableList<PlayerDoubtsModel>
                                    }
                                }
                            }
                        }
                        // Runs for both premiere and normal sessions, as long as the player is not
                        // finishing for picture-in-picture.
                        if (!receiver.finishOnPip) {
                            val submitUrl = p4.data?.playerNewMessagesResponse?.submiturl
                            // A blank or missing submit URL keeps the previous lastUrl.
                            if (submitUrl != null && !submitUrl.isBlank()) {
                                receiver.lastUrl = submitUrl
                            }
                            val incomingMcq = p4.data?.playerNewMessagesResponse?.mcqModel
                            if (incomingMcq != null) {
                                var mcqModel_: MCQModel? = null
                                // A qid of -1 is treated as no question, so mcqModel_ stays null
                                // and nothing is shown.
                                if (incomingMcq.qid != -1) {
                                    mcqModel_ = incomingMcq
                                }
                                // lastErrorCode holds the qid of the last MCQ shown. Example:
                                // polls carrying qid 7, 7, then 9 open the dialog on the first 7
                                // and on 9, but not on the repeated 7.
                                if (mcqModel_ != null && receiver.lastErrorCode != mcqModel_.qid) {
                                    receiver.lastErrorCode = mcqModel_.qid
                                    receiver.mcqModel = mcqModel_
                                    receiver.mcqDismissed = false
                                    // An open dialog2 is dismissed before the new MCQ dialog
                                    // opens, so two dialogs are not stacked.
                                    if (receiver.dialog2 != null && receiver.dialog2!!.isShowing) {
                                        receiver.dialog2?.dismiss()
                                    }
                                    receiver.showMcqDialog(mcqModel_)
                                }
                            }
                        }
                    } else if (p4 is Resource.DataError) {
                    }
                } catch (e_8: Exception) {
                    e_8.printStackTrace()
                }
            }
            9 -> {
                p1 as Resource<*>
                this.receiver as GalteDorPlayerActivity
            }
            // Kind 10 shows downloads in the e-book downloads fragment, but only for the tab the
            // delivery belongs to; every other state is accepted and ignored.
            10 -> {
                val p5 = p1 as Resource<List<DownloadModel>?>
                val receiver = this.receiver as EbookDownloadsFragment
                try {
                    // The fragment must still be added, since requireArguments and showDownloads
                    // need it attached.
                    if (receiver.isAdded) {
                        if (p5 is Resource.Loading) {
                        } else if (p5 is Resource.Success) {
                        } else if (p5 is Resource.DataError) {
                        } else if (p5 is Resource.LoadingInstance) {
                        } else if (p5 is Resource.SuccessInstance) {
                            // The instance identifier must equal the tabName argument exactly,
                            // case included, so several tab fragments can share one source and
                            // pick out only their own results.
                            if (p5.instanceIdentifier.equals(
                                    receiver.requireArguments().getString("tabName"),
                                    false
                                )
                            ) {
                                // A matching SuccessInstance without data leaves the tab
                                // unchanged.
                                p5.data?.let { receiver.showDownloads(it) }
                            }
                        } else if (p5 is Resource.DataErrorInstance) {
                        }
                    }
                } catch (e_9: Exception) {
                    e_9.printStackTrace()
                }
            }
            // Kind 11 builds the downloaded-video list; loading and other states change nothing,
            // and any exception is dropped silently.
            11 -> {
                val p_5 = p1 as Resource<DownloadVideoListModel>
                val receiver = this.receiver as VideoDownloadListActivity
                try {
                    when (p_5) {
                        is Resource.Loading -> {
                        }
                        is Resource.DataError -> {
                            // The progress bar is hidden only if it is currently visible.
                            if ((receiver.binding as VideoDownloadListBinding).progressBar.visibility == View.VISIBLE) {
                                (receiver.binding as VideoDownloadListBinding).progressBar.visibility = View.GONE
                            }
                            receiver.updateEmptyState(false)
                        }
                        is Resource.Success -> {
                            if ((receiver.binding as VideoDownloadListBinding).progressBar.visibility == View.VISIBLE) {
                                (receiver.binding as VideoDownloadListBinding).progressBar.visibility = View.GONE
                            }
                            // An empty or missing list leaves the existing adapter in place; only
                            // updateEmptyState is called.
                            if (p_5.data != null && !p_5.data!!.downloadVideoList.isEmpty()) {
                                val downloadItems = p_5.data!!.downloadVideoList
                                // A mutable copy is stored on the screen, and that copy, not the
                                // response list, is what the new adapter receives.
                                receiver.downloadItems = downloadItems.toMutableList()
                                downloadItems?.size
                                // A new adapter is built on each successful delivery using the
                                // screen's current isRefreshing value, then set on the recycler
                                // view.
                                receiver.adapter = DownloadListAdapter(
                                    receiver.applicationContext,
                                    receiver.downloadItems!!,
                                    receiver,
                                    receiver.isRefreshing
                                )
                                (receiver.binding as VideoDownloadListBinding).recyclerView.setAdapter(receiver.adapter)
                                receiver.updateEmptyState(false)
                            } else {
                                receiver.updateEmptyState(false)
                            }
                        }
                        else -> {
                        }
                    }
                } catch (e_10: Exception) {
                }
            }
            // Kind 12 drives the article detail screen: showViewState gets (true, false) while
            // loading, (false, true) on error, and (false, false) on success, other states or
            // exceptions.
            12 -> {
                val p3_ = p1 as Resource<ArticleDetailModelResponse>
                val receiver = this.receiver as ArticleDetailsActivity
                try {
                    if (!receiver.isFinishing) {
                        if (p3_ is Resource.Loading) {
                            // The first flag is true only during Loading.
                            receiver.showViewState(true, false)
                        } else if (p3_ is Resource.Success) {
                            p3_.data?.articleDetailResponse?.let { receiver.renderArticle(it) }
                            receiver.showViewState(false, false)
                        } else if (p3_ is Resource.DataError) {
                            receiver.showViewState(false, true)
                            // The network check decides which error is posted: the server's code
                            // when a connection is active, -1 when offline.
                            val connectivityManager =
                                receiver.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetwork = connectivityManager.activeNetworkInfo
                            // A connected device with a null errorCode posts nothing, though the
                            // error view is already shown.
                            if (activeNetwork != null && activeNetwork.isConnected) {
                                p3_.errorCode?.let { (receiver.viewModel as SkholarNewsViewModel).postError(it) }
                            } else {
                                (receiver.viewModel as SkholarNewsViewModel).postError(-1)
                            }
                        } else {
                            // Any state other than Loading, Success or DataError resets both
                            // flags.
                            receiver.showViewState(false, false)
                        }
                    }
                } catch (e_11: Exception) {
                    e_11.printStackTrace()
                    // After an exception the view is reset rather than left in loading or error
                    // state.
                    receiver.showViewState(false, false)
                }
            }
            // Kind 13 loads a solution set: loading shows a dialog, success populates and
            // dismisses it, error clears test data and closes the screen.
            13 -> {
                val p2 = p1 as Resource<TestSolutionSingleModelResponse>
                val receiver = this.receiver as SolutionModuleActivity
                try {
                    if (!receiver.isFinishing) {
                        if (p2 is Resource.Loading) {
                            receiver.showLoadingDialog("Loading solution...")
                        } else if (p2 is Resource.Success) {
                            // The dialog is dismissed even when data is null, leaving the screen
                            // empty but usable.
                            if (p2.data != null) {
                                receiver.populateSolutionData(p2.data!!.testResponseModel)
                            }
                            receiver.dismissDialog()
                        } else if (p2 is Resource.DataError) {
                            (receiver.viewModel as TestModuleViewModel).clearTestData()
                            // Test data is cleared in the view model before the screen finishes.
                            receiver.finish()
                        }
                    }
                } catch (e_12: Exception) {
                    e_12.printStackTrace()
                }
            }
            // Kind 14 jumps the solution pager to the chosen page; the drawer, if open, is closed
            // first, and the jump has no scroll animation.
            14 -> {
                val selectedPage = (p1 as Number).toInt()
                val receiver = this.receiver as SolutionModuleActivity
                try {
                    // Drawer and pager errors are ignored, so a bad page number leaves the pager
                    // where it was.
                    if ((receiver.binding as SolutionModuleBinding).drawer.isDrawerOpen(5)) {
                        (receiver.binding as SolutionModuleBinding).drawer.closeDrawer(5)
                    }
                    (receiver.binding as SolutionModuleBinding).questionPager.setCurrentItem(selectedPage, false)
                } catch (ignored: Exception) {
                }
            }
            // Kind 15 reports a problem with a solution question: it thanks the user and, when a
            // user token exists, sends course, qid and edesc to the report URL in the background.
            15 -> {
                val reportData = p1 as ValueBox<PostError>
                val receiver = this.receiver as SolutionModuleActivity
                val reportValue = reportData.value
                try {
                    val exam_s = reportValue.course
                    val qid_s = reportValue.qid
                    val edesc_s = reportValue.edesc
                    // The thank-you toast is shown before the report is sent and whatever the
                    // result, including when no token is found.
                    Toast.makeText(
                        receiver.applicationContext,
                        "Thank you, Report has been submitted...",
                        Toast.LENGTH_LONG
                    ).show()
                    // The form keys are exam, qid and edesc; null values are allowed in this map
                    // and it is cast to a non-null map type when passed to reportError.
                    val hashMap: MutableMap<String?, String?> = HashMap()
                    hashMap["exam"] = exam_s
                    hashMap["qid"] = qid_s
                    hashMap["edesc"] = edesc_s
                    val context = receiver.applicationContext
                    if (context != null) {
                        var token_s: String? = null
                        // The token is read only when the SessionManager instance exists.
                        if (SessionManager.getInstance() != null) {
                            token_s = SessionManager.getUserToken(context)
                        }
                        // Without a token nothing is sent and no message tells the user.
                        if (token_s != null) {
                            val model = receiver.viewModel as TestModuleViewModel
                            val reportUrl = reportValue.reportUrl
                            // The request runs in the view model's scope, so it is cancelled when
                            // that view model is cleared rather than when the activity closes.
                            model.viewModelScope.launch(
                                block = { reportError(model, reportUrl, token_s, hashMap as Map<String, String>) }
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Kind 16 switches a question fragment to the variant picked by selectedIndex,
            // rebuilds its question and explanation HTML, and reloads the web view; errors are
            // dropped silently.
            16 -> {
                val selectedIndex = (p1 as Number).toInt()
                val receiver = this.receiver as QuestionFragment
                // The branch runs only while LargeDataHandler says language changes should be
                // observed; getInstance is forced non-null.
                if (LargeDataHandler.getInstance()!!.shouldObserveLanguage()) {
                    try {
                        val viewModel = receiver.viewModel as TestModuleViewModel
                        // testInfo[1] must hold more than one entry, so a question with a single
                        // variant keeps its current text.
                        if ((viewModel.getQuestionList()!![receiver.position]!!.testInfo[1] as ArrayList<String?>).size > 1) {
                            // A pane is used when testInfo[4] has a first entry and the panes map
                            // has an entry for that key; otherwise the question text comes from
                            // testInfo[1] alone.
                            if ((viewModel.getQuestionList()!![receiver.position]!!.testInfo[4] as ArrayList<String?>).size > 0
                                && viewModel.getTestManipulatedData()!!.response.panes != null
                                && viewModel.getTestManipulatedData()!!.response.panes[(viewModel.getQuestionList()!![receiver.position]!!.testInfo[4] as ArrayList<String?>)[0]] != null
                            ) {
                                // The explanation becomes testInfo[1][selectedIndex]; since the
                                // size was already checked to be above 1, the else fallback to
                                // index 0 is not reached.
                                receiver.explanationHtml =
                                    if ((viewModel.getQuestionList()!![receiver.position]!!.testInfo[1] as ArrayList<String?>).size > 1) (viewModel.getQuestionList()!![receiver.position]!!.testInfo[1] as ArrayList<String>)[selectedIndex] else (viewModel.getQuestionList()!![receiver.position]!!.testInfo[1] as ArrayList<String?>)[0]
                                // The question comes from pane[selectedIndex] when the pane has
                                // more than one entry and its entry at languageType is non-empty,
                                // otherwise from pane[0]. Example: pane ["p0", "p1"], languageType
                                // 1, selectedIndex 0 gives "p0".
                                receiver.questionHtml =
                                    if (viewModel.getTestManipulatedData()!!.response.panes[(viewModel.getQuestionList()!![receiver.position]!!.testInfo[4] as ArrayList<String?>)[0]]!!.size > 1 && viewModel.getTestManipulatedData()!!.response.panes[(viewModel.getQuestionList()!![receiver.position]!!.testInfo[4] as ArrayList<String?>)[0]]!![LargeDataHandler.getInstance()!!.languageType].length > 0) viewModel.getTestManipulatedData()!!.response.panes[(viewModel.getQuestionList()!![receiver.position]!!.testInfo[4] as ArrayList<String?>)[0]]!![selectedIndex] else viewModel.getTestManipulatedData()!!.response.panes[(viewModel.getQuestionList()!![receiver.position]!!.testInfo[4] as ArrayList<String?>)[0]]!![0]
                            } else {
                                // Without a pane there is no explanation, and the question text
                                // itself is testInfo[1][selectedIndex].
                                receiver.explanationHtml = null
                                receiver.questionHtml =
                                    if ((viewModel.getQuestionList()!![receiver.position]!!.testInfo[1] as ArrayList<String?>).size > 1) (viewModel.getQuestionList()!![receiver.position]!!.testInfo[1] as ArrayList<String>)[selectedIndex] else (viewModel.getQuestionList()!![receiver.position]!!.testInfo[1] as ArrayList<String?>)[0]
                            }
                            // When an explanation exists, questionHtml is replaced by the question
                            // followed by the explanation.
                            try {
                                val explanationHtml = receiver.explanationHtml
                                if (explanationHtml != null && explanationHtml.length > 0) {
                                    // trimIndent drops the blank first and last lines and the
                                    // common leading spaces, leaving the question and explanation
                                    // on two lines.
                                    receiver.questionHtml = (
                                        "\n" +
                                            "                    " + receiver.questionHtml + "\n" +
                                            "                    " + receiver.explanationHtml + "\n" +
                                            "                    "
                                        ).trimIndent()
                                }
                            } catch (e_13: Exception) {
                                e_13.printStackTrace()
                            }
                            val currentExplanation = receiver.explanationHtml
                            // With an explanation, the expanded view loads the combined HTML and
                            // the collapsed view loads only the explanation.
                            if (currentExplanation != null && currentExplanation.length > 0) {
                                val htmlContent =
                                    if (receiver.isExpanded) receiver.questionHtml else receiver.explanationHtml
                                // The asset base URL lets relative links in the HTML resolve to
                                // files bundled with the app.
                                if (htmlContent != null) {
                                    (receiver.binding as QuestionFragmentBinding).questionWebView.loadDataWithBaseURL(
                                        "file:///android_asset/",
                                        htmlContent,
                                        "text/html",
                                        "UTF-8",
                                        null
                                    )
                                }
                            } else {
                                // Without an explanation the plain question loads and the expand
                                // button is hidden; the web view then gets a new
                                // QuestionWebChromeClient carrying selectedIndex.
                                val questionHtml = receiver.questionHtml
                                if (questionHtml != null) {
                                    (receiver.binding as QuestionFragmentBinding).questionWebView.loadDataWithBaseURL(
                                        "file:///android_asset/",
                                        questionHtml,
                                        "text/html",
                                        "UTF-8",
                                        null
                                    )
                                }
                                (receiver.binding as QuestionFragmentBinding).expandButton.visibility = View.GONE
                            }
                            (receiver.binding as QuestionFragmentBinding).questionWebView.setWebChromeClient(
                                QuestionWebChromeClient(receiver, selectedIndex, 0)
                            )
                        }
                    } catch (e_14: Exception) {
                    }
                }
            }
            // Kind 17 restores a question fragment: it repopulates the question and, if the
            // reloaded position is this fragment's question, tells the listener that the question
            // is selected.
            17 -> {
                val resource = p1 as ReloadOldInstance
                val receiver = this.receiver as QuestionFragment
                // Repopulating runs before the try block, so its failures are not caught by the
                // finish fallback below.
                receiver.populateQuestion()
                try {
                    // The question index at this fragment's position is forced non-null; a missing
                    // list or entry throws and finishes the activity.
                    if (resource.position == (receiver.viewModel as TestModuleViewModel).getQuestionList()?.get(receiver.position)?.questionIndex!!) {
                        // The review flag must exist in the fragment arguments; with zero
                        // questions for that mode no selection is reported.
                        if ((receiver.viewModel as TestModuleViewModel).getQuestionCount(
                                receiver.arguments?.getBoolean(Constants.KEY_REVIEW_FLAG)!!
                            ) > 0
                        ) {
                            // A null listener skips the notification but still reaches the observe
                            // reset.
                            val listener = receiver.listener
                            if (listener != null) {
                                val key1 =
                                    (receiver.viewModel as TestModuleViewModel).getQuestionList()?.get(receiver.position)?.key
                                listener.onQuestionSelected(
                                    (receiver.viewModel as TestModuleViewModel).getQuestionList()?.get(receiver.position)?.questionIndex!!,
                                    key1
                                )
                            }
                        }
                    }
                    // The observe flag is cleared only after a run without exceptions.
                    LargeDataHandler.getInstance()?.observe = false
                } catch (e_15: Exception) {
                    // Any failure in the restore finishes the hosting activity.
                    receiver.requireActivity().finish()
                }
            }
            // Kind 18 drives the articles list screen: loading dialog, bound model on success,
            // empty state on error.
            18 -> {
                val pp_2 = p1 as Resource<ArticlesModelResponse>
                val receiver = this.receiver as ArticlesActivity
                try {
                    if (!receiver.isFinishing) {
                        if (pp_2 is Resource.Loading) {
                            // The loading text comes from the string table by its numeric
                            // identifier.
                            receiver.showLoadingDialog(receiver.applicationContext.getString(2131952192))
                        } else if (pp_2 is Resource.Success) {
                            receiver.dismissDialog()
                            pp_2.data?.articlesModel?.let { receiver.bindArticlesModel(it) }
                        } else if (pp_2 is Resource.DataError) {
                            // Error shows the empty state through its root view rather than the
                            // list.
                            receiver.dismissDialog()
                            (receiver.binding as ArticlesBinding).emptyState.rootView.visibility = View.VISIBLE
                        }
                    }
                } catch (e_16: Exception) {
                    e_16.printStackTrace()
                }
            }
            // Kind 19 drives the offline e-books screen using its progress bar and empty view.
            19 -> {
                val rep_22 = p1 as Resource<OfflineEbooksModelResponse>
                val receiver = this.receiver as EbooksOfflineDownloadsActivity
                try {
                    if (!receiver.isFinishing) {
                        // The progress bar here is the binding's progress view, read through the
                        // private extension property at the end of this code.
                        if (rep_22 is Resource.Loading) {
                            (receiver.binding as EbooksOfflineDownloadsBinding).progressBar.visibility = View.VISIBLE
                        } else if (rep_22 is Resource.Success) {
                            (receiver.binding as EbooksOfflineDownloadsBinding).progressBar.visibility = View.GONE
                            // A success without a model returns after hiding the progress bar,
                            // showing neither list nor empty view.
                            val model =
                                rep_22.data?.offlineEbooksModel ?: return Unit
                            receiver.showDownloads(model)
                        } else if (rep_22 is Resource.DataError) {
                            (receiver.binding as EbooksOfflineDownloadsBinding).progressBar.visibility = View.GONE
                            (receiver.binding as EbooksOfflineDownloadsBinding).emptyView.visibility = View.VISIBLE
                        }
                    }
                } catch (e_17: Exception) {
                    e_17.printStackTrace()
                }
            }
            // Kind 20 drives the live-sessions screen: a loading panel, a bound course description
            // on success, hidden content on error.
            20 -> {
                val resp_4 = p1 as Resource<LiveCourseDescriptionModelResponse>
                val receiver = this.receiver as EdgeLiveAllSessionsActivity
                try {
                    if (!receiver.isFinishing) {
                        if (resp_4 is Resource.Loading) {
                            // The loading panel appears only if no data has been shown yet, so
                            // refreshes do not cover existing content.
                            if (!receiver.isDataAvailable) (receiver.binding as EdgeLiveAllSessionsBinding).panel5.visibility = View.VISIBLE
                        } else if (resp_4 is Resource.Success) {
                            val resp_5 = resp_4.data?.liveCourseDescriptionModelResponse
                            // The panel is hidden after any success, even when the description is
                            // null and nothing was bound.
                            if (resp_5 != null) receiver.bindCourseDescription(resp_5)
                            (receiver.binding as EdgeLiveAllSessionsBinding).panel5.visibility = View.GONE
                        } else if (resp_4 is Resource.DataError) {
                            (receiver.binding as EdgeLiveAllSessionsBinding).panel5.visibility = View.GONE
                            // Clearing isDataAvailable lets the next Loading show the panel again.
                            receiver.isDataAvailable = false
                            receiver.setContentVisible(false)
                        }
                    }
                } catch (e_18: Exception) {
                    e_18.printStackTrace()
                }
            }
            // Kind 21 drives the live-class screen, keeping an existing course list visible during
            // loading and errors.
            21 -> {
                val resp_21 = p1 as Resource<LiveClassDataModelResponse>
                val receiver = this.receiver as EdgeLiveClassNewActivity
                try {
                    // A finishing activity returns before any view work.
                    if (receiver.isFinishing) return Unit
                    val courses = receiver.courses

                    if (resp_21 is Resource.Loading) {
                        // While loading, the recycler stays visible when courses are already shown
                        // and is hidden when there are none.
                        if (courses != null && !courses.isEmpty()) {
                            receiver.updateViewVisibility(isLoading = true, isError = false, showRecyclerView = true)
                        } else receiver.updateViewVisibility(isLoading = true, isError = false, showRecyclerView = false)
                    } else if (resp_21 is Resource.Success) {
                        // Success passes the model on without its own visibility call; a null
                        // model changes nothing.
                        val resp_5 = resp_21.data?.liveClassDataModelResponse
                        if (resp_5 != null) receiver.showLiveClassData(resp_5)
                    } else if (resp_21 is Resource.DataError) {
                        // The error view replaces content only when there are no courses to keep
                        // showing.
                        if (courses == null || courses.isEmpty()) {
                            receiver.updateViewVisibility(isLoading = false, isError = true, showRecyclerView = false)
                        }
                        // Connected devices post the server's error code, if any; offline devices
                        // post -1.
                        val connectivityManager =
                            receiver.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetworkInfo
                        if (activeNetwork != null && activeNetwork.isConnected) {
                            resp_21.errorCode?.let { (receiver.viewModel as EdgeViewModel).postError(it) }
                        } else {
                            (receiver.viewModel as EdgeViewModel).postError(-1)
                        }
                    }
                } catch (e_21: Exception) {
                    e_21.printStackTrace()
                }
            }
            // Kind 22 drives today's live-class list with a progress bar and a no-internet layout.
            22 -> {
                val resp_8 = p1 as Resource<LiveClassTodayModelResponse>
                val receiver = this.receiver as EdgeLiveTodayClassListActivity
                try {
                    if (!receiver.isFinishing) {
                        // Loading hides the no-internet layout before showing progress, so a retry
                        // clears the old offline message.
                        if (resp_8 is Resource.Loading) {
                            (receiver.binding as ToolbarListBinding).noInternetLayout.setVisibility(View.GONE)
                            (receiver.binding as ToolbarListBinding).progressBar.setVisibility(View.VISIBLE)
                        } else if (resp_8 is Resource.Success) {
                            (receiver.binding as ToolbarListBinding).progressBar.setVisibility(View.GONE)
                            val liveClassTodayModel =
                                resp_8.data?.liveClassTodayModelResponse
                            if (liveClassTodayModel != null) {
                                receiver.bindTodayClassModel(liveClassTodayModel)
                            }
                        } else if (resp_8 is Resource.DataError) {
                            (receiver.binding as ToolbarListBinding).progressBar.setVisibility(View.GONE)
                            // The error handling depends on whether a network connection is
                            // active.
                            val connectivityManager =
                                receiver.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetwork = connectivityManager.activeNetworkInfo
                            if (activeNetwork != null && activeNetwork.isConnected) {
                                // Connected with a null error code posts nothing.
                                if (resp_8.errorCode != null) {
                                    (receiver.viewModel as EdgeViewModel).postError(resp_8.errorCode!!.toInt())
                                }
                            } else {
                                // Offline, -1 is posted only if the resource carried an error
                                // code, and the no-internet layout is shown in either case.
                                if (resp_8.errorCode != null) {
                                    (receiver.viewModel as EdgeViewModel).postError(-1)
                                }
                                (receiver.binding as ToolbarListBinding).noInternetLayout.setVisibility(View.VISIBLE)
                            }
                        }
                    }
                } catch (e_22: Exception) {
                    e_22.printStackTrace()
                }
            }
            // Kind 23 sets up a speed-improvement test: it loads questions into the pager, copies
            // URLs and ids from the model, starts the timer and instructions dialog for full
            // tests, and wires toolbar, listeners and analytics. This branch has no try block, so
            // a throw here reaches the caller of invoke.
            23 -> {
                val speedTestData = p1 as SpeedTestDataModel
                val receiver = this.receiver as SpeedImprovementTestActivity
                // Without a model or question list, the test is marked not in progress and the
                // screen closes before any view is set up.
                if (speedTestData.testManipulatedModel == null || speedTestData.testAppModels == null) {
                    (receiver.applicationContext as App).isTestInProgress = false
                    receiver.finish()
                    return Unit
                }
                val testManipulatedModel2 = speedTestData.testManipulatedModel
                val testAppModelList = speedTestData.testAppModels

                // Questions are appended to loadedQuestions; if that list is null, the else branch
                // at the end marks the test not in progress and finishes.
                val questions = receiver.loadedQuestions
                if (testAppModelList != null && questions != null) {
                    questions.addAll(testAppModelList)
                }

                (receiver.binding as PracticeBinding).questionPager.setSwipeCallback(true)
                if (testManipulatedModel2 == null) {
                    receiver.finish()
                }
                (receiver.applicationContext as App).isTestInProgress = true
                if (questions != null) {
                    // A single question shows Submit on the button, more than one shows Next.
                    if (questions.size > 1) (receiver.binding as PracticeBinding).nextButton.setText("Next") else (receiver.binding as PracticeBinding).nextButton.setText(
                        "Submit"
                    )
                    if (testManipulatedModel2 != null) {
                        (receiver.binding as PracticeBinding).titleText.setText(testManipulatedModel2.response.questionId)

                        // These fields keep the question qpi, part id, solution URL and submit URL
                        // for later steps of the test.
                        receiver.q_pi_s = testManipulatedModel2.response.questionQpi
                        receiver.part_id_s = testManipulatedModel2.response.partId
                        receiver.solutionUrl = testManipulatedModel2.response.solutionUrl
                        receiver.submitUrl = testManipulatedModel2.response.submitUrl

                        // Without intent extras the timer and instructions dialog are skipped.
                        if (receiver.intent.extras != null) {
                            val bundle = receiver.intent.extras

                            // The timer and dialog are set up only for full tests; an intent
                            // carrying com.bundle.part.test skips them.
                            if (!bundle!!.containsKey("com.bundle.part.test")) {
                                (receiver.binding as PracticeBinding).questionPager.setAllowedSwipeDirection(DragEdge.ALL)
                                receiver.cuurentServerTime = receiver.fetchServerTime()
                                // speedTime is formatted with pattern "#", which rounds to a whole
                                // number using half-even rounding, then parsed. Example: 59.5
                                // gives 60 and 58.5 gives 58.
                                val currentTimeTo: Long =
                                    DecimalFormat("#").format((questions[0] as TestAppModel).speedTime)
                                        .toLong()

                                // The shared controller gets its text view, clock, listener and
                                // threshold before updateDisplay, so the first render uses this
                                // test's values.
                                val loaderController = LoaderController.getInstance()
                                val practiceBinding = receiver.binding as PracticeBinding
                                val timeSpan = TimeSpan(TimeSpan(currentTimeTo))
                                loaderController.textView = practiceBinding.timerText
                                loaderController.clock = timeSpan
                                loaderController.listener = receiver
                                // The warning threshold is 10000 ms of the duration built from
                                // speedTime; the display shows the full time until the start button
                                // starts the count.
                                loaderController.totalMillis = 10000L
                                loaderController.updateDisplay()

                                // The shared dialog helper's resumed flag is reset before the
                                // dialog opens.
                                val dialogHelper = DialogHelper.getInstance()
                                val response = testManipulatedModel2.response
                                // A test with pause data shows RESUME TEST on the start button
                                // instead of its default label.
                                val isPaused = testManipulatedModel2.response.pauseData != null
                                dialogHelper.resumed = false
                                val view = receiver.layoutInflater.inflate(2131559046, null)
                                val sharedPreferences = receiver.getSharedPreferences("LoginPref", 0)
                                sharedPreferences.edit()
                                // The night-mode preference in LoginPref chooses between two
                                // dialog themes.
                                val dialog = if (!sharedPreferences.getBoolean("nightmode", false)) {
                                    AlertDialog.Builder(receiver, 2132017548).create()
                                } else {
                                    AlertDialog.Builder(receiver, 2132017549).create()
                                }
                                dialog.setView(view)
                                val instructionsLayout = view.findViewById<LinearLayout>(2131362849)
                                val titleView = view.findViewById<TextView>(2131363964)
                                val instructionsView = view.findViewById<TextView>(2131362850)
                                val startButton = view.findViewById<Button>(2131363955)
                                if (isPaused) {
                                    startButton.setText("RESUME TEST")
                                }
                                // The dialog is shown before its title and instructions are set;
                                // they appear because the views belong to the dialog already on
                                // screen.
                                dialog.show()
                                titleView.setText(response.questionId)
                                val instructions = response.instructions
                                // Instructions need more than one character to be shown; shorter
                                // or missing text hides their layout.
                                if (instructions != null && instructions.length > 1) {
                                    instructionsLayout.visibility = View.VISIBLE
                                    // On API 24 and above the mode flag is passed; older versions
                                    // use the single-argument form.
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        instructionsView.setText(Html.fromHtml(response.instructions, Html.FROM_HTML_MODE_LEGACY))
                                    } else {
                                        instructionsView.setText(Html.fromHtml(response.instructions))
                                    }
                                } else {
                                    instructionsLayout.visibility = View.GONE
                                }
                                // Dismissing the dialog and pressing start are both routed through
                                // the shared dialog helper and the activity.
                                dialog.setOnDismissListener(DismissCallbackListener(dialogHelper, receiver, 0))
                                startButton.setOnClickListener(OptionClickListener(dialogHelper, dialog, receiver, 0))
                            }
                        }
                    }
                    (receiver.binding as PracticeBinding).toolbar.setNavigationIcon(2131231615)
                    // The toolbar becomes the action bar before the up button is enabled;
                    // supportActionBar is forced non-null.
                    receiver.setSupportActionBar((receiver.binding as PracticeBinding).toolbar)
                    receiver.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

                    // The section schedule is filled from the model's questionSet, which is forced
                    // non-null.
                    val questionSetSchedule = receiver.questionSetSchedule
                    if (!questions.isEmpty()) {
                        questionSetSchedule.putAll(testManipulatedModel2?.questionSet!!)
                        val questionList = receiver.questionList
                        // The screen's question list gets the loaded questions and is posted to
                        // the view model; postValue delivers it to observers asynchronously.
                        questionList.addAll(questions)
                        (receiver.viewModel as TestModuleViewModel).questionList.postValue(questionList)

                        // Swiping is enabled when the first question's speedSectionSize is above
                        // 1.
                        if (questions.size > 0 && (questions[0] as TestAppModel).speedSectionSize > 1) {
                            (receiver.binding as PracticeBinding).questionPager.swipeEnabled = true
                        }

                        if ((receiver.viewModel as TestModuleViewModel).getQuestionList() != null) {
                            (receiver.viewModel as TestModuleViewModel).getQuestionList()!!.size
                        }
                        // The pager gets a new QuizPagerAdapter over the loaded questions, then
                        // moves to the first page without animation.
                        if ((receiver.binding as PracticeBinding).questionPager != null) {
                            val adapter = QuizPagerAdapter(
                                receiver.supportFragmentManager,
                                true,
                                true,
                                questions,
                                (receiver.viewModel as TestModuleViewModel).getQuizOnDateData()
                            )
                            (receiver.binding as PracticeBinding).questionPager.setAdapter(adapter)
                        }
                        // moveToItem(0, false) starts the test on the first question without a
                        // scroll animation.
                        if ((receiver.binding as PracticeBinding).questionPager != null) {
                            (receiver.binding as PracticeBinding).questionPager.moveToItem(0, false)
                        }
                        // When the view model has questions, the language switch button is shown
                        // only if the first question has more than one entry in testInfo[1], and
                        // the first question is reported as selected.
                        if (!(receiver.viewModel as TestModuleViewModel).getQuestionList()!!.isEmpty()) {
                            receiver.setVisibilityHtmlSwitchBtn(((receiver.viewModel as TestModuleViewModel).getQuestionList()!![0]!!.testInfo[1] as ArrayList<String?>).size > 1)
                            val key = (receiver.viewModel as TestModuleViewModel).getQuestionList()!![0]!!.key
                            receiver.onQuestionSelected(
                                (receiver.viewModel as TestModuleViewModel).getQuestionList()!![0]!!.questionIndex,
                                key
                            )
                        }
                        (receiver.binding as PracticeBinding).questionPager.swipeListener =
                            TaggedDelegate(receiver, 23)

                        (receiver.binding as PracticeBinding).questionPager.addOnPageChangeListener(PagerPageChangeCallback(receiver, 0))
                    }

                    // The section title is set from the schedule entry at the current question
                    // index when that entry and its key exist.
                    if (questionSetSchedule != null && questionSetSchedule[receiver.questionIndex] != null) {
                        if ((questionSetSchedule[receiver.questionIndex] as SectionKeyValue?)!!.key != null) {
                            (receiver.binding as PracticeBinding).sectionTitle.setText((questionSetSchedule[receiver.questionIndex] as SectionKeyValue?)!!.key)
                        }
                    }

                    (receiver.binding as PracticeBinding).languageSwitch.setOnCheckedChangeListener(
                        CheckedChangeDispatcher(
                            receiver,
                            1
                        )
                    )

                    // A solution URL of exactly "0" hides the Next button; any other value, null
                    // included, shows it.
                    val solutionUrl = receiver.solutionUrl
                    if (solutionUrl != null && solutionUrl == "0") (receiver.binding as PracticeBinding).nextButton.setVisibility(
                        View.GONE
                    ) else (receiver.binding as PracticeBinding).nextButton.setVisibility(View.VISIBLE)

                    // Two select-content events are logged, one for the page view and one with the
                    // title text, each only if the tracker instance exists.
                    if (EventTracker.getInstance() != null) EventTracker.logSelectContent(
                        receiver.applicationContext,
                        "SpeedTestScreen",
                        "view_page"
                    )
                    if (EventTracker.getInstance() != null) EventTracker.logSelectContent(
                        receiver.applicationContext,
                        "SpeedTestScreen",
                        "" + (receiver.binding as PracticeBinding).titleText.getText()
                    )
                } else {
                    (receiver.applicationContext as App).isTestInProgress = false
                    // With no question list, the test is marked not in progress and the screen
                    // closes.
                    receiver.finish()
                }

            }
            // Kind 24 handles a speed test submission: loading dialog, then on success closes
            // dialogs and reports submission, on error offers a retry; the instance states are
            // accepted and ignored.
            24 -> {
                val rep_77 = p1 as Resource<TestSubmitSingleModelResponse>
                val receiver = this.receiver as SpeedImprovementTestActivity
                try {
                    if (!receiver.isFinishing) {
                        if (rep_77 is Resource.Loading) {
                            receiver.showLoadingDialog("Submitting Test...")
                        } else if (rep_77 is Resource.Success) {
                            receiver.dismissDialog()
                            if (rep_77.data != null) {
                                try {
                                    // Closing the shared dialogs may fail without stopping
                                    // onTestSubmitted.
                                    DialogHelper.getInstance().dismissDialogs()
                                } catch (e_23: Exception) {
                                }
                                // onTestSubmitted runs only for a success that carries data.
                                receiver.onTestSubmitted()
                            }
                        } else if (rep_77 is Resource.DataError) {
                            try {
                                receiver.dismissDialog()
                                // The confirm alert offers Submit again or Cancel with the
                                // activity passed twice; failures to show it are ignored.
                                DialogHelper.getInstance().showConfirmAlert(
                                    receiver,
                                    receiver,
                                    "Try Again !!!",
                                    "Test Submission failed check network connectivity and retry",
                                    "Submit again",
                                    "Cancel",
                                    false,
                                    false,
                                    false
                                )
                            } catch (e_24: Exception) {
                            }
                        } else if (rep_77 is Resource.LoadingInstance) {
                        } else if (rep_77 is Resource.SuccessInstance) {
                        } else if (rep_77 is Resource.DataErrorInstance) {
                        }
                    }
                } catch (e_25: Exception) {
                    e_25.printStackTrace()
                }
            }
            // Kind 25 loads a test and routes it: speed tests open the speed screen, other full
            // tests show instructions or resume dialogs, part tests continue in a coroutine.
            25 -> {
                val rep_76 = p1 as Resource<TestSingleModelResponse>
                val receiver = this.receiver as TestLoaderActivity
                try {
                    if (!receiver.isFinishing) {
                        if (rep_76 is Resource.Loading) {
                            receiver.showLoadingDialog("Loading test...")
                        } else if (rep_76 is Resource.Success) {
                            val cRep = rep_76.data
                            if (cRep != null) {
                                // testMode comes from isSpeedTestData, and a value of 1 selects
                                // the speed-improvement screen.
                                receiver.testMode = rep_76.data!!.mockSingleExamDataResponse.isSpeedTestData
                                val sharedPreferences =
                                    receiver.applicationContext.getSharedPreferences("Start_Test_Pref", 0)
                                sharedPreferences.edit()
                                // Start_Test_Pref is cleared with commit, which writes
                                // synchronously before the next screen starts.
                                sharedPreferences.edit().clear().commit()
                                // The test data is saved before the speed screen is started and
                                // this screen finishes; the exam name and url extras are
                                // forwarded, and isMock is set to true.
                                if (receiver.testMode == 1) {
                                    receiver.dismissDialog()
                                    TestLoaderActivity.saveTestData(cRep.mockSingleExamDataResponse)
                                    receiver.startActivity(
                                        Intent(
                                            receiver.applicationContext,
                                            SpeedImprovementTestActivity::class.java
                                        )
                                            .putExtra(
                                                "com.bundle.exam.name",
                                                receiver.intent!!.extras?.getString("com.bundle.exam.name")
                                            )
                                            .putExtra("url", receiver.intent!!.extras?.getString("url"))
                                            .putExtra("isMock", true)
                                    )
                                    receiver.finish()
                                } else {
                                    // Intent extras are forced non-null; a full test shows the
                                    // doubt layout and saves its data before a dialog opens, while
                                    // a part test goes to the coroutine.
                                    if (!receiver.intent.extras!!.containsKey("com.bundle.part.test")) {
                                        (receiver.binding as ButtonRowBinding).doubtLayout.visibility = View.VISIBLE
                                        TestLoaderActivity.saveTestData(cRep.mockSingleExamDataResponse)
                                        receiver.dismissDialog()
                                        val instructions = cRep.mockSingleExamDataResponse.instructions
                                        // Non-blank instructions open the instructions dialog;
                                        // otherwise the resume dialog opens directly, and both are
                                        // told whether pause data exists.
                                        if (cRep.mockSingleExamDataResponse.instructions != null && instructions != null && !instructions.isBlank()
                                        ) DialogHelper.getInstance().showInstructionsDialog(
                                            receiver,
                                            cRep.mockSingleExamDataResponse,
                                            receiver,
                                            receiver,
                                            cRep.mockSingleExamDataResponse.pauseData != null
                                        ) else DialogHelper.getInstance().showResumeTestDialog(
                                            receiver,
                                            cRep.mockSingleExamDataResponse,
                                            receiver,
                                            cRep.mockSingleExamDataResponse.pauseData != null
                                        )
                                    } else {
                                        // The coroutine runs in the activity's lifecycle scope, so
                                        // it is cancelled when the activity is destroyed.
                                        receiver.lifecycleScope.launch(block = TestLaunchCoroutine(receiver, cRep, null))
                                    }
                                }
                            }
                        } else if (rep_76 is Resource.DataError) {
                            // On error the dialog closes and test data is cleared before finish.
                            receiver.dismissDialog()
                            (receiver.viewModel as TestModuleViewModel).clearTestData()
                            receiver.finish()
                        }
                    }
                } catch (ee_2: Exception) {
                    // Any exception gets the same cleanup as DataError, and the stack trace is
                    // printed afterwards.
                    receiver.dismissDialog()
                    (receiver.viewModel as TestModuleViewModel).clearTestData()
                    receiver.finish()
                    ee_2.printStackTrace()
                }
            }
            // Kind 26 loads a current-affairs quiz: status 0 opens the quiz date dialog, any other
            // status opens the solutions screen and closes this one.
            26 -> {
                val rep_75 = p1 as Resource<CurrentAffairsQuestOnDateModelResponse>
                val receiver = this.receiver as TestLoaderActivity
                try {
                    if (!receiver.isFinishing) {
                        if (rep_75 is Resource.Loading) {
                            receiver.showLoadingDialog("Loading Quiz...")
                        } else if (rep_75 is Resource.Success) {
                            receiver.dismissDialog()
                            val cRep = rep_75.data
                            if (cRep != null) {
                                // The quiz response is stored in LargeDataHandler before
                                // branching, so both paths leave it there.
                                LargeDataHandler.getInstance()?.quizQuestionAnswerInfo =
                                    cRep.currentAffairsTestResponse
                                // getTestStatus of 0 keeps the user on this screen with a dialog;
                                // other values go to solutions.
                                if (cRep.currentAffairsTestResponse.getTestStatus() == 0) {
                                    // The quiz date extra is forced non-null; a missing extra
                                    // throws and the catch closes the screen.
                                    val quizKey = receiver.intent?.extras!!.getString(Constants.KEY_QUIZ_DATE)!!
                                    DialogHelper.showQuizDateDialog(
                                        receiver,
                                        quizKey,
                                        cRep.currentAffairsTestResponse, receiver
                                    )
                                } else {
                                    // The solutions screen opens with the review flag false and
                                    // receives the exam title, exam id and quiz date; the exam id
                                    // and quiz date must exist.
                                    receiver.startActivity(
                                        Intent(
                                            receiver.applicationContext,
                                            SolutionModuleActivity::class.java
                                        )
                                            .putExtra(Constants.KEY_REVIEW_FLAG, false)
                                            .putExtra(
                                                Constants.KEY_EXAM_TITLE,
                                                receiver.intent!!.extras?.getString(Constants.KEY_EXAM_TITLE)
                                            )
                                            .putExtra(
                                                Constants.KEY_EXAM_ID,
                                                receiver.intent?.extras!!.getString(Constants.KEY_EXAM_ID)!!
                                            )
                                            .putExtra(
                                                Constants.KEY_QUIZ_DATE,
                                                receiver.intent?.extras!!.getString(Constants.KEY_QUIZ_DATE)!!
                                            )
                                    )
                                    receiver.finish()
                                }
                            }
                        } else if (rep_75 is Resource.DataError) {
                            receiver.dismissDialog()
                            (receiver.viewModel as TestModuleViewModel).clearTestData()
                            receiver.finish()
                        }
                    }
                } catch (ee_3: Exception) {
                    // On exceptions the dialog is dismissed and the screen finishes without
                    // clearing test data.
                    receiver.dismissDialog()
                    receiver.finish()
                    ee_3.printStackTrace()
                }
            }
            // Kind 27 shows a message from a ValueBox once: the ready flag marks it consumed.
            27 -> {
                val test = p1 as ValueBox<String>
                val receiver = this.receiver as TestLoaderActivity
                val toastMessage: String?
                if (!test.ready) {
                    // Marking the box ready before the toast means a second delivery of the same
                    // box shows nothing. Example: first delivery with ready false shows the text;
                    // a later one finds ready true and is skipped.
                    test.ready = true
                    toastMessage = test.value
                } else {
                    toastMessage = null
                }
                if (toastMessage != null) {
                    Toast.makeText(receiver.applicationContext, toastMessage, Toast.LENGTH_LONG).show()
                }
            }
            // Kind 28 handles a full test submission: success opens the result, and an error code
            // of 200 is handled the same way as success.
            28 -> {
                val r_1 = p1 as Resource<*>
                val receiver = this.receiver as TestModuleActivity
                try {
                    if (!receiver.isFinishing) {
                        if (r_1 is Resource.Loading) {
                            // With is_sync_ui set, no loading dialog is shown during submission.
                            if (!receiver.is_sync_ui) receiver.showLoadingDialog("Submitting Test...")
                        } else if (r_1 is Resource.Success) {
                            receiver.dismissDialog()
                            DialogHelper.getInstance().dismissDialogs()
                            receiver.openTestResult()
                        } else if (r_1 is Resource.DataError) {
                            receiver.dismissDialog()
                            val errorCode = r_1.errorCode
                            // A missing error code or any code other than 200 closes the screen;
                            // exactly 200 dismisses dialogs and opens the result.
                            if (errorCode == null || errorCode.toInt() != 200) {
                                receiver.finish()
                            } else {
                                DialogHelper.getInstance().dismissDialogs()
                                receiver.openTestResult()
                            }
                        } else if (r_1 is Resource.LoadingInstance) {
                        } else if (r_1 is Resource.SuccessInstance) {
                        } else if (r_1 is Resource.DataErrorInstance) {
                        }
                    }
                } catch (ee_17: Exception) {
                    ee_17.printStackTrace()
                }
            }
            else -> {
                // The final else branch reads p1 as a page number for the test module screen;
                // extras must be present or this throws outside any try block.
                val selectedPage = (p1 as Number).toInt()
                val receiver = this.receiver as TestModuleActivity
                val model2 = receiver.viewModel as TestModuleViewModel
                val extras = receiver.intent.extras!!
                // With no questions for the current review mode the screen closes instead of
                // moving the pager.
                if (model2.getQuestionCount(extras.getBoolean(Constants.KEY_REVIEW_FLAG)) > 0) {
                    // A page of -1 leaves the pager where it is but still closes the drawer.
                    if (selectedPage != -1) {
                        (receiver.binding as TestModuleBinding).questionPager.setCurrentItem(selectedPage, false)
                    }
                    // The drawer is closed after the pager moves, only if it is open.
                    if ((receiver.binding as TestModuleBinding).drawerLayout.isDrawerOpen(5)) {
                        (receiver.binding as TestModuleBinding).drawerLayout.closeDrawer(5)
                    }
                } else {
                    receiver.finish()
                }
            }
        }
        return Unit
    }


}

// The offline e-books list names its loading bar progress.
private val EbooksOfflineDownloadsBinding.progressBar get() = progress
