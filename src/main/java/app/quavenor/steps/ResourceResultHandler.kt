/*
 * Routes one-argument callbacks to result handlers on a bound screen or view model: the Kotlin
 * function-reference base holds the receiver, and invoke() casts both the receiver and the
 * argument according to caseId. Most cases receive a Resource and branch on its Loading, Success
 * or DataError state (or the Instance variants). They first check that the receiver is still
 * usable (not finishing, added or visible) and then show or hide dialogs and progress views or
 * hand the payload to the receiver. Instance variants carry an instanceIdentifier that is compared
 * with a key the screen holds, so a shared stream only updates the screen whose request it
 * answers. Cases 23 to 26 instead act on HomeViewModel and post HomeModel resources and loading
 * flags to its live data.
 */
package app.quavenor.steps

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View

import app.config.SessionManager
import app.config.user
import app.config.ValueBox
import app.quavenor.EdgeMockNotesFragment
import app.flashcards.FlashCardsFragment
import app.news2.DateFragment
import app.wordcloud.WordCloudDetailFragment
import app.wordcloud.WordCloudFragment
import app.zone.ZoneFragment
import playerchat.ChatFragment
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.addphone.AddPhoneModelResponse
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModel
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse
import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectsModelResponse
import `in`.quaralix.prep.data.dto.flashcards.FlashCardsDetailsModelResponse
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse
import `in`.quaralix.prep.data.dto.home.ForceUpdateModelResponse
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.dto.home.HomeModelResponse
import `in`.quaralix.prep.data.dto.home.LocationDataModelResponse
import `in`.quaralix.prep.data.dto.home.WalletInfoResponse
import `in`.quaralix.prep.data.dto.playerview.KeyboardStatus
import `in`.quaralix.prep.data.dto.playstorerating.PlaystoreRatingResponse
import `in`.quaralix.prep.data.dto.podcast.PodcastModelResponse
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudModelResponse
import `in`.quaralix.prep.data.dto.zone.ZoneDataModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.skholar.data.models.news.ArticlesModelResponse
import `in`.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel
import `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewModel
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import `in`.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.playstorerating.RatingActivity
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity

import javax.net.ssl.HttpsURLConnection

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Function reference bound to a screen or view model; [caseId] selects which
 * result handler of the bound receiver is run.
 */
class ResourceResultHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?) -> Any? {

    /**
     * Runs the share-image download result for a WordCloudDetailFragment (caseId 15); it acts only
     * while the fragment is added and its isSharing flag is set, so results that arrive after
     * sharing was left are dropped.
     */
    private fun handleDownloadResult(p1: Any?): Any? {
        // The cast is unchecked, so the Uri type argument is not verified at runtime; a wrong
        // payload would only fail later where data is used.
        val resource = p1 as Resource<Uri>
        val receiver = this.receiver as WordCloudDetailFragment
        try {
            // Both lifecycle and sharing state are checked before any branch, so neither a success
            // nor an error touches the dialog unless this holds.
            if (receiver.isAdded && receiver.isSharing) {
                when (resource) {
                    is Resource.LoadingInstance -> {
                        val key = receiver.arguments?.getString("key")
                        if (key != null) {
                            val bundle = receiver.arguments
                            if (bundle != null) {
                                val position = bundle.getInt("position")
                                resource.instanceIdentifier.equals(key + position, false)
                            }
                        }
                    }
                    is Resource.SuccessInstance -> {
                        // The dialog is dismissed for every SuccessInstance, even one whose
                        // identifier belongs to another card, so a foreign result still ends the
                        // spinner.
                        receiver.dismissDialog()
                        // The expected identifier is the "key" argument joined with the "position"
                        // argument, e.g. key "abc" with position 2 gives "abc2"; only a result
                        // carrying exactly that string, compared case-sensitively, is shared.
                        val key = receiver.arguments?.getString("key")
                        if (key != null) {
                            val bundle = receiver.arguments
                            if (bundle != null) {
                                val position = bundle.getInt("position")
                                if (resource.instanceIdentifier.equals(key + position, false)) {
                                    // A successful result with a null Uri is silently ignored
                                    // after the dialog has already been dismissed.
                                    resource.data?.let {
                                        receiver.shareImage(it)
                                    }
                                }
                            }
                        }
                    }
                    is Resource.DataError -> receiver.dismissDialog()
                    is Resource.Loading -> {
                    }
                    is Resource.Success -> {
                    }
                    is Resource.DataErrorInstance -> receiver.dismissDialog()
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while handling, such as a detached context inside shareImage, is only
            // printed, so the callback never throws to its caller.
            e.printStackTrace()
        }
        // Always returns Unit; the caller only needs the side effects.
        return Unit
    }

    /**
     * Dispatches on caseId, which fixes both the receiver type and the payload type, so a caseId
     * paired with the wrong receiver fails with a ClassCastException at the cast. Any value
     * outside 0 to 28 falls through to the zone handler in the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // Case 0 loads the subject list for QuaveNorActivity.
                val it = p1 as Resource<IglSubjectsModelResponse>
                val receiver = this.receiver as QuaveNorActivity
                try {
                    // Once the activity is finishing, all states are ignored, so no dialog is
                    // shown on a dying window.
                    if (!receiver.isFinishing) {
                        when (it) {
                            is Resource.Loading -> {
                                // The header is hidden while loading and shown again only on
                                // error; the success path leaves header visibility to
                                // bindSubjectsModel.
                                receiver.screenBinding.header.visibility = View.GONE
                                receiver.showLoadingDialog("Loading...please wait")
                            }
                            is Resource.Success -> it.data?.iglSubjectsModelResponse?.let {
                                receiver.bindSubjectsModel(it)
                            }
                            is Resource.DataError -> {

                                // On error the content container is hidden and the header shown in
                                // its place, and then the loading dialog is closed.
                                receiver.screenBinding.container.visibility = View.GONE
                                receiver.screenBinding.header.visibility = View.VISIBLE
                                receiver.dismissDialog()
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Cases 1 and 2 share one ChatFragment handler and differ only in the boolean flag
            // passed with the new-messages resource.
            1 -> (this.receiver as ChatFragment).handleNewMessages(p1 as Resource<PlayerNewMessagesResponse>, true)
            2 -> (this.receiver as ChatFragment).handleNewMessages(p1 as Resource<PlayerNewMessagesResponse>, false)
            3 -> {
                // Case 3 takes keyboard status rather than a Resource and shifts the chat views so
                // they stay above the keyboard.
                val visibleHeightUtils = p1 as KeyboardStatus
                val receiver = this.receiver as ChatFragment
                try {
                    // A height of zero means the keyboard is closed; any other height moves the
                    // views up by that many pixels.
                    if (visibleHeightUtils.keyboardHeightInPx != 0) {
                        // The three views get the same negative offset so they stay aligned, e.g.
                        // a keyboard height of 300 gives translationY -300f on each.
                        receiver.binding.chatView.translationY =  (-1 * visibleHeightUtils.keyboardHeightInPx).toFloat()
                        receiver.binding.nextMessageButton.translationY =  (-1 * visibleHeightUtils.keyboardHeightInPx).toFloat()
                        receiver.binding.editMessageLayout.translationY =  (-1 * visibleHeightUtils.keyboardHeightInPx).toFloat()
                    } else {
                        // Resets each view to its laid-out position when the keyboard closes.
                        receiver.binding.chatView.translationY =  0f
                        receiver.binding.nextMessageButton.translationY =  0f
                        receiver.binding.editMessageLayout.translationY =  0f
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
            4 -> {
                // Case 4 handles a news-articles result for DateFragment, matched against the
                // fragment's newsKey.
                val resource = p1 as Resource<ArticlesModelResponse>
                val receiver = this.receiver as DateFragment
                // The empty state is read up front so both the error branch and the catch block
                // can fall back to it.
                var dateSel = receiver.stateEmpty

                try {
                    // Results that arrive while the fragment is not visible are dropped
                    // completely, including their error reporting.
                    if (receiver.isVisible()) {
                        if (resource is Resource.LoadingInstance) {
                            // Only the request for this fragment's own newsKey switches it to the
                            // loading state; the comparison is case-sensitive.
                            if (resource.instanceIdentifier.equals(receiver.newsKey, false)) {

                                receiver.showState(receiver.stateLoading)
                            }
                        } else if (resource is Resource.SuccessInstance) {

                            // A matching success with null data or a null article response leaves
                            // the current state unchanged.
                            if (resource.instanceIdentifier.equals(receiver.newsKey, false)) {
                                resource.data?.articlesModelResponse?.let {
                                    receiver.handleArticles(it)
                                }
                            }
                        } else if (resource is Resource.DataError) {
                            // The empty state is shown only for this key's error, but the error
                            // below is posted for any DataError received.
                            if (resource.instanceIdentifier.equals(receiver.newsKey, false)) {
                                receiver.showState(dateSel)
                            }
                            // Connectivity decides which code is reported: with an active,
                            // connected network the server code is posted, and otherwise -1 marks
                            // a connectivity failure.
                            val cm = receiver.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val networkInfo = cm.activeNetworkInfo
                            if (networkInfo != null && networkInfo.isConnected) {
                                (receiver.viewModel as SkholarNewsViewModel).postError(
                                    resource.errorCode
                                )
                            } else {
                                (receiver.viewModel as SkholarNewsViewModel).postError(-1)
                            }

                        }
                    }
                } catch (e: Exception) {
                    // If anything in the handling throws, the fragment is put back to its empty
                    // state so it does not stay stuck in loading.
                    e.printStackTrace()
                    receiver.showState(dateSel)
                }

            }
            5 -> {
                // Cases 5 and 6 both drive EdgeMockNotesFragment; case 5 matches results against
                // mockSubjectUrl and case 6 against lessonUrl.
                val resource = p1 as Resource<MockSingleDataModelResponse>
                val self = this.receiver as EdgeMockNotesFragment
                try {
                    // Unlike the visibility checks used by other fragments, this only requires the
                    // fragment to be attached.
                    if (self.isAdded) {
                        when (resource) {
                            is Resource.LoadingInstance -> {
                                val instanceIdentifier = resource.instanceIdentifier
                                // The explicit null check means a result without an identifier is
                                // never taken as this fragment's request, even when mockSubjectUrl
                                // is null.
                                if (instanceIdentifier != null && instanceIdentifier == self.mockSubjectUrl) {
                                    // The meaning of the two true flags is defined by
                                    // setLoadingState; the error path passes false for the first
                                    // flag.
                                    self.setLoadingState(true, true)
                                }
                            }
                            is Resource.SuccessInstance -> {
                                val instanceIdentifier = resource.instanceIdentifier
                                if (instanceIdentifier != null && instanceIdentifier == self.mockSubjectUrl) {
                                    // Only the inner mock response is forwarded; a success without
                                    // it changes nothing, not even the loading state.
                                    resource.data?.mockSingleDataModelResponse?.let {
                                        self.applyMockData(it)
                                    }
                                }
                            }
                            is Resource.DataError -> {
                                // Errors are not filtered by identifier, so any failure on this
                                // stream ends the loading state.
                                self.setLoadingState(false, true)
                                val cm = self.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val networkInfo = cm.activeNetworkInfo
                                if (networkInfo != null && networkInfo.isConnected) {
                                    // With no error code nothing is posted, whether online or
                                    // offline; offline with a code posts -1 in place of that code.
                                    resource.errorCode?.let {
                                        (self.viewModel as EdgeViewModel).postError(it)
                                    }
                                } else if (resource.errorCode != null) {
                                    (self.viewModel as EdgeViewModel).postError(-1)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures such as requireContext() on a detaching fragment are swallowed
                    // here.
                    e.printStackTrace()
                }
            }
            6 -> {
                // Same flow as case 5 for the video-lesson request.
                val resource = p1 as Resource<VideoLessonModelResponse>
                val self = this.receiver as EdgeMockNotesFragment
                try {
                    if (self.isAdded) {
                        when (resource) {
                            is Resource.LoadingInstance -> {
                                val instanceIdentifier = resource.instanceIdentifier
                                // Matching uses lessonUrl, so mock and lesson results on the same
                                // fragment do not overwrite each other.
                                if (instanceIdentifier != null && instanceIdentifier == self.lessonUrl) {
                                    self.setLoadingState(true, true)
                                }
                            }
                            is Resource.SuccessInstance -> {
                                val instanceIdentifier = resource.instanceIdentifier
                                if (instanceIdentifier != null && instanceIdentifier == self.lessonUrl) {
                                    resource.data?.videoLessonModelResponse?.let {
                                        // applyVideoLessonData receives only the inner lesson
                                        // response.
                                        self.applyVideoLessonData(it)
                                    }
                                }
                            }
                            is Resource.DataError -> {
                                // The loading state is cleared before the connectivity check so
                                // the spinner stops even if the check throws.
                                self.setLoadingState(false, true)
                                val cm = self.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val networkInfo = cm.activeNetworkInfo
                                // As in case 5, the error code is posted when connected and -1
                                // offline, and nothing is posted when the resource has no code.
                                if (networkInfo != null && networkInfo.isConnected) {
                                    resource.errorCode?.let {
                                        (self.viewModel as EdgeViewModel).postError(it)
                                    }
                                } else if (resource.errorCode != null) {
                                    (self.viewModel as EdgeViewModel).postError(-1)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Errors are printed and the fragment keeps whatever state it last reached.
                    e.printStackTrace()
                }
            }
            7 -> {
                // Case 7 receives a raw feed string for FeedDetailViewActivity.
                val rss = p1 as Resource<StringResponse>
                val receiver = this.receiver as FeedDetailViewActivity

                try {
                    if (!receiver.isFinishing) {
                        when (rss) {
                            is Resource.Loading -> receiver.showLoadingDialog("Please wait...")
                            is Resource.Success -> {
                                rss.data?.stringvalue?.let {
                                    // Parsing runs on the IO dispatcher in a new scope that is not
                                    // tied to the activity, so it keeps running if the activity
                                    // finishes.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        receiver.parseFeed(it)
                                    }
                                }
                            }
                            is Resource.DataError -> {
                                // On error the dialog is closed, the error is reported and then
                                // the screen is closed.
                                receiver.dismissDialog()
                                val cm =
                                    receiver.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val networkInfo = cm.activeNetworkInfo
                                // A connected network reports the server's errorCode; no network
                                // reports -1.
                                if (networkInfo != null && networkInfo.isConnected) {
                                    (receiver.viewModel as FeedDetailViewModel).postError(
                                        rss.errorCode
                                    )
                                } else {
                                    (receiver.viewModel as FeedDetailViewModel).postError(-1)
                                }
                                // The activity closes itself after any feed error, so the user
                                // returns to the previous screen.
                                receiver.finish()
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failure during handling still closes the dialog so the screen is not
                    // blocked.
                    e.printStackTrace()
                    receiver.dismissDialog()
                }
            }
            8 -> {
                // Case 8 handles a rating submission result for RatingActivity.
                val rss = p1 as Resource<PlaystoreRatingResponse>
                val receiver = this.receiver as RatingActivity

                try {
                    if (!receiver.isFinishing) {
                        when (rss) {
                            is Resource.Loading -> {
                                // The message comes from the app's string resources through the
                                // application context.
                                val loading = receiver.applicationContext.getString(R.string.loading)
                                receiver.showLoadingDialog(loading)
                            }
                            is Resource.Success -> {
                                // On success only the dialog is closed; the activity stays open.
                                receiver.dismissDialog()
                                if (rss.data?.ratingResponse != null) {

                                }
                            }
                            is Resource.DataError -> {

                                // On error the dialog is closed and the rating screen is finished.
                                receiver.dismissDialog()

                                receiver.finish()
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are printed and otherwise ignored.
                    e.printStackTrace()
                }
            }
            9 -> {
                // Case 9 loads the podcast list for PodCastListActivity.
                val rss = p1 as Resource<PodcastModelResponse>
                val receiver = this.receiver as PodCastListActivity

                try {
                    if (!receiver.isFinishing) {
                        when (rss) {
                            is Resource.Loading -> {
                                // The loading text is read from string resources through the
                                // activity itself.
                                val loading = receiver.getString(R.string.loading)
                                receiver.showLoadingDialog(loading)
                            }
                            is Resource.Success -> {
                                // Success does not dismiss the dialog here; a null podcast model
                                // leaves the dialog showing.
                                rss.data?.podcastModel?.let {
                                    receiver.updatePodcastList(it)
                                }
                            }
                            is Resource.DataError -> {
                                // Errors only close the dialog, with no message or retry.
                                receiver.dismissDialog()
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            10 -> {
                // Case 10 receives a list of date strings for FlashCardsActivity.
                val resource = p1 as Resource<List<String>?>
                val self = this.receiver as FlashCardsActivity
                try {
                    if (!self.isFinishing) {
                        when (resource) {
                            is Resource.Loading -> self.showLoadingState()
                            is Resource.Success -> {
                                // The dates are wrapped in a CurrentAffairsModel together with the
                                // activity's detail URL, so the date list and the URL to open
                                // reach bindDatesList together.
                                resource.data?.let {
                                    val model = CurrentAffairsModel()
                                    model.newsDatesList = it
                                    model.getnewurl = self.flashCardDetailUrl
                                    self.bindDatesList(model)
                                }
                                (self.binding as bindings.ActivityVerticalPagerBinding).header.progressBar.visibility = View.GONE
                            }
                            is Resource.DataError -> resource.errorCode?.let {
                                // The code passed is always -1 whatever the server returned, and
                                // nothing is shown when errorCode is null.
                                self.showResultState(-1)
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions, including a failed binding cast, are printed and ignored.
                    e.printStackTrace()
                }
            }
            11 -> {
                // Case 11 loads the word cloud for WordCloudActivity.
                val resource = p1 as Resource<WordCloudModelResponse>
                val self = this.receiver as WordCloudActivity
                try {
                    if (!self.isFinishing) {
                        when (resource) {
                            is Resource.Loading -> self.showLoading()
                            is Resource.Success -> {
                                resource.data?.wordCloudModel?.let {
                                    // A null word-cloud model skips binding but still hides the
                                    // progress bar below.
                                    self.populateWordCloud(it)
                                }
                                (self.binding as app.binding.PagerRecyclerBinding).adapterHolder.progressBar.visibility = View.GONE
                            }
                            is Resource.DataError -> resource.errorCode?.let {
                                // The server error code is passed through unchanged; a null code
                                // shows nothing.
                                self.showStatus(it)
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            12 -> {
                // Case 12 loads the flash cards for one date in FlashCardsFragment, keyed by that
                // date.
                val resource = p1 as Resource<FlashCardsDetailsModelResponse>
                val self = this.receiver as FlashCardsFragment
                try {
                    if (self.isVisible) {
                        when (resource) {
                            is Resource.LoadingInstance -> {
                                // Loading for this fragment's own date shows the empty state while
                                // the request is in flight.
                                if (self.date == resource.instanceIdentifier) {
                                    self.showEmptyState()
                                }
                            }
                            is Resource.SuccessInstance -> {
                                if (self.date == resource.instanceIdentifier) {
                                    resource.data?.flashCardsModel?.data?.let {
                                        // The cards are stored by date in the shared
                                        // LargeDataHandler before the pager is built, so a later
                                        // error for the same date can fall back to them.
                                        LargeDataHandler.Companion.getInstance()?.setFlashCardsDateWiseData(self.date, it)
                                        self.setupViewPager(it)
                                    }
                                }
                            }
                            is Resource.DataErrorInstance -> {
                                // An error for another date returns from invoke at once, so
                                // nothing else runs for it.
                                if (self.date != resource.instanceIdentifier) return Unit
                                val companion = LargeDataHandler.Companion
                                val instance = companion.getInstance()
                                if (instance != null) {
                                    // Fallback order: a non-empty cached list is shown and any
                                    // cached list, even an empty one, suppresses the later error;
                                    // only a missing cache or handler reaches the final showError.
                                    val flashCardsDateWiseData = instance.getFlashCardsDateWiseData(self.date)
                                    if (flashCardsDateWiseData != null) {
                                        // For example, 5 cached cards rebuild the pager; an empty
                                        // cached list shows the error here and then returns below,
                                        // so the error appears only once.
                                        if (flashCardsDateWiseData.size > 0) {
                                            self.setupViewPager(flashCardsDateWiseData)
                                        } else {
                                            resource.errorCode?.let {
                                                self.showError(it)
                                            }
                                        }
                                    }
                                }
                                // Cached cards were found, no error needs to be shown
                                if (companion.getInstance() != null &&
                                    companion.getInstance()?.getFlashCardsDateWiseData(self.date) != null
                                ) {
                                    return Unit
                                }
                                // Reached only when there is no handler instance or no cached
                                // entry for this date.
                                resource.errorCode?.let {
                                    self.showError(it)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are printed and the fragment keeps its current state.
                    e.printStackTrace()
                }
            }
            13 -> {
                // Case 13 handles the forgot-password request for ForgotPasswordActivity.
                val resource = p1 as Resource<ForgotPasswordModelResponse?>
                val receiver = this.receiver as ForgotPasswordActivity
                try {
                    if (!receiver.isFinishing) {
                        when (resource) {
                            is Resource.Loading -> {
                                val loading = receiver.applicationContext.getString(R.string.loading)
                                receiver.showLoadingDialog(loading)
                            }
                            is Resource.Success -> {
                                // The dialog is closed before the response is checked, so an empty
                                // response just returns the user to the form.
                                receiver.dismissDialog()
                                val data = resource.data
                                if (data != null && data.forgotPasswordModel != null) {
                                    // Both data and forgotPasswordModel were checked just above,
                                    // so the non-null assertion holds at this point.
                                    receiver.showResetOptions(data.forgotPasswordModel!!)
                                }
                            }
                            is Resource.DataError -> {
                                // Errors are sent through the LoginViewModel the activity holds; a
                                // null code reports nothing.
                                receiver.dismissDialog()
                                resource.errorCode?.let {
                                    (receiver.viewModel as LoginViewModel)
                                        .postError(it)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are printed and ignored.
                    e.printStackTrace()
                }
            }
            14 -> {
                // Case 14 loads the details of one word-cloud month for WordCloudFragment.
                val resource = p1 as Resource<CurrentAffairsItemDetailModelResponse?>
                val self = this.receiver as WordCloudFragment
                try {
                    if (self.isVisible) {
                        when (resource) {
                            is Resource.LoadingInstance -> {
                                // Loading is matched against the click URL argument, while success
                                // and error below are matched against the click month argument.
                                // String?.equals treats two nulls as equal, so a missing argument
                                // and a null identifier still match.
                                if (self.arguments?.getString("word_cloud_click_url")
                                        .equals(resource.instanceIdentifier, false)
                                ) {
                                    self.showLoading()
                                }
                            }
                            is Resource.SuccessInstance -> {
                                if (self.arguments?.getString("word_cloud_click_month")
                                        .equals(resource.instanceIdentifier, false)
                                ) {
                                    // Items are cached by selectedMonth only when it is set, but
                                    // they are shown regardless.
                                    resource.data?.currentAffairsItemDetailsModelResponse?.let { items ->
                                        self.selectedMonth?.let {
                                            LargeDataHandler.Companion.getInstance()?.setWordCloudMonthWiseData(it, items)
                                        }
                                        self.showWordCloudPages(items)
                                    }
                                }
                                // The loading layout is hidden for every SuccessInstance,
                                // including results meant for another month.
                                self.binding.pagerHeaderBinding.loadingLayout.visibility = View.GONE
                            }
                            is Resource.DataErrorInstance -> {
                                if (self.arguments?.getString("word_cloud_click_month")
                                        .equals(resource.instanceIdentifier, false)
                                ) {
                                    // Same fallback as case 12: cached month data is shown if
                                    // non-empty, any cached entry suppresses the final error, and
                                    // an empty cached list shows the error exactly once.
                                    val companion = LargeDataHandler.Companion
                                    val instance = companion.getInstance()
                                    if (instance != null) {
                                        // The cache is looked up by selectedMonth, not by the
                                        // month argument the identifier was matched against.
                                        val wordCloudMonthWiseData = instance.getWordCloudMonthWiseData(self.selectedMonth)
                                        if (wordCloudMonthWiseData != null) {
                                            if (wordCloudMonthWiseData.size > 0) {
                                                self.showWordCloudPages(wordCloudMonthWiseData)
                                            } else {
                                                resource.errorCode?.let {
                                                    self.showError(it)
                                                }
                                            }
                                        }
                                    }
                                    // Cached month data was found, no error needs to be shown
                                    if (companion.getInstance() != null &&
                                        companion.getInstance()?.getWordCloudMonthWiseData(self.selectedMonth) != null
                                    ) {
                                        // Returns from invoke, skipping the error below, whenever
                                        // a cached entry exists for the month.
                                        return Unit
                                    }
                                    resource.errorCode?.let {
                                        self.showError(it)
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are printed and ignored.
                    e.printStackTrace()
                }
            }
            // The shared helper handles the share-image flow and supplies the return value.
            15 -> return handleDownloadResult(p1)
            16 -> {
                // Case 16 handles the main home payload for HomeActivity.
                val resource = p1 as Resource<HomeModelResponse?>
                val receiver = this.receiver as HomeActivity

                try {
                    if (!receiver.isFinishing) {
                        when (resource) {
                            is Resource.LoadingInstance -> if (!receiver.pendingAction) {
                                receiver.homeBinding.content.progressBar.setVisibility(View.VISIBLE)
                            }
                            is Resource.Success -> {
                                resource.data?.homeModelResponse?.let {
                                    // After rendering, pendingAction is cleared and both the
                                    // inline progress bar and the loader are hidden, so the next
                                    // load starts from a clean state.
                                    receiver.renderHomeModel(it)
                                }

                                receiver.pendingAction = false
                                receiver.homeBinding.content.progressBar.setVisibility(View.GONE)
                                receiver.showLoader(false)
                            }
                            is Resource.DataError -> {
                                // The inner try keeps a failing cached load from skipping the
                                // retry prompt logic that follows.
                                try {
                                    if (!receiver.isFinishing) {
                                        // Cached home content is loaded first, so the user sees
                                        // older data behind any retry dialog.
                                        receiver.loadCachedHome()
                                    }
                                    // The retry dialog appears only if the full-screen loader was
                                    // still up, i.e. nothing had been shown yet.
                                    if (receiver.homeBinding.loaderLayout.visibility == View.VISIBLE) {
                                        receiver.showLoader(false)
                                        receiver.showRetryDialog(receiver)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions outside the error branch are printed and ignored.
                    e.printStackTrace()
                }
            }
            17 -> {
                // Case 17 handles location data; only a non-null model on success reaches the
                // activity, and every other state is ignored.
                val locationDataModelResponseResource = p1 as Resource<LocationDataModelResponse?>
                val receiver = this.receiver as HomeActivity

                try {
                    if (!receiver.isFinishing) {
                        when (locationDataModelResponseResource) {
                            is Resource.Loading -> {
                            }
                            is Resource.Success -> {
                                locationDataModelResponseResource.data?.locationDataModel?.let {
                                    receiver.handleLocationData(it)
                                }
                            }
                            is Resource.DataError -> {
                            }

                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {

                    // Exceptions are printed and ignored.
                    e.printStackTrace()
                }
            }
            18 -> {
                // Case 18 handles wallet info; only success with a non-null body has an effect.
                val walletResource = p1 as Resource<WalletInfoResponse?>
                val receiver = this.receiver as HomeActivity
                try {
                    if (!receiver.isFinishing) {
                        when (walletResource) {
                            is Resource.Loading -> {
                            }
                            is Resource.Success -> {
                                walletResource.data?.walletInfoResponse?.let {
                                    receiver.handleWalletInfo(it)
                                }
                            }
                            is Resource.DataError -> {
                                val errorCode = walletResource.errorCode
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are printed and ignored.
                    e.printStackTrace()
                }
            }
            19 -> {
                // Case 19 accepts a resource of any type; every state branch is empty.
                val resource = p1 as Resource<*>
                val receiver = this.receiver as HomeActivity
                try {
                    if (!receiver.isFinishing) {
                        when (resource) {
                            is Resource.Success -> {
                            }
                            is Resource.DataError -> {
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // recreatedTab is reset to 0 after every result, outside the try and even while
                // finishing.
                receiver.recreatedTab = 0
            }
            20 -> {
                // Case 20 passes force-update info to the activity on success and ignores all
                // other states.
                val resource = p1 as Resource<ForceUpdateModelResponse?>
                val receiver = this.receiver as HomeActivity
                try {
                    if (!receiver.isFinishing) {
                        when (resource) {
                            is Resource.Success -> {
                                resource.data?.forceUpdateModel?.let {
                                    receiver.handleForceUpdate(it)
                                }
                            }
                            is Resource.DataError -> {
                            }
                            else -> {
                            }
                        }
                    } else {
                        // A finishing activity still gets its dialog dismissed so the window does
                        // not leak it.
                        receiver.dismissDialog()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            21 -> {
                // Case 21 loads quiz data for a date in HomeActivity.
                val resource = p1 as Resource<CurrentAffairsQuestOnDateModelResponse?>
                val receiver = this.receiver as HomeActivity
                try {
                    if (!receiver.isFinishing) {
                        when (resource) {
                            is Resource.Loading -> {
                                // The dialog shown here is not closed on success; closing it is
                                // left to handleQuizData or a later state.
                                receiver.showLoadingDialog("Please wait...")
                            }
                            is Resource.Success -> {
                                resource.data?.currentAffairsTestResponse?.let {
                                    receiver.handleQuizData(it)
                                }
                            }
                            is Resource.DataError -> {
                                receiver.dismissDialog()
                            }
                            else -> receiver.dismissDialog()
                        }
                    } else {
                        receiver.dismissDialog()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure during handling still closes the dialog.
                    receiver.dismissDialog()
                }
            }
            22 -> {
                // Case 22 takes a HomeModel resource, the same type that cases 23 and 24 post to
                // homeLiveData.
                val resource = p1 as Resource<HomeModel?>
                val receiver = this.receiver as HomeActivity
                try {
                    if (!receiver.isFinishing) {
                        when (resource) {
                            is Resource.Loading -> {
                            }
                            is Resource.Success -> {
                                // On success the dialog is closed before rendering, so a failure
                                // while rendering leaves no dialog behind.
                                receiver.dismissDialog()
                                resource.data?.let {
                                    receiver.renderHomeModel(it)
                                }
                            }
                            is Resource.DataError -> {
                                receiver.dismissDialog()
                                // Errors and unexpected states both close the dialog and call
                                // finishHomeLoading.
                                receiver.finishHomeLoading()
                            }
                            else -> {
                                receiver.dismissDialog()
                                receiver.finishHomeLoading()
                            }
                        }
                    } else {
                        receiver.dismissDialog()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure during handling still closes the dialog.
                    receiver.dismissDialog()
                }
            }
            23 -> {
                // Case 23 turns a failed home load into a 400 DataError on homeLiveData; the
                // exception itself is not inspected.
                val it = p1 as Exception
                (this.receiver as HomeViewModel).homeLiveData.postValue(
                    Resource.DataError<HomeModel>(
                        HttpsURLConnection.HTTP_BAD_REQUEST
                    )
                )
            }
            24 -> {
                // Case 24 checks a loaded HomeModel before publishing it.
                val homeModel = p1 as HomeModel
                val viewModel = this.receiver as HomeViewModel
                val homeTabList = homeModel.homeTabList
                if (homeTabList != null) {
                    // Only a model with at least one tab is published as Success; a null or empty
                    // tab list is posted as a 400 DataError, the same as an exception.
                    if (homeTabList.size > 0) {
                        viewModel.homeLiveData.postValue(Resource.Success(homeModel))
                    } else viewModel.homeLiveData.postValue(
                        Resource.DataError<HomeModel>(
                            HttpsURLConnection.HTTP_BAD_REQUEST
                        )
                    )
                } else viewModel.homeLiveData.postValue(Resource.DataError<HomeModel>(HttpsURLConnection.HTTP_BAD_REQUEST))
            }
            25 -> {
                // Case 25 turns the loading flag off after a failure, but only once data has been
                // loaded.
                val it = p1 as Exception
                val viewModel = this.receiver as HomeViewModel
                if (viewModel.isDataLoaded) {
                    viewModel.loadingLiveData.postValue(ValueBox(false))
                }
            }
            26 -> {
                val loading = p1 as Boolean
                val viewModel = this.receiver as HomeViewModel
                // Case 26 forwards the loading flag only after data has been loaded, so it has no
                // effect before the first load.
                if (viewModel.isDataLoaded) {
                    viewModel.loadingLiveData.postValue(ValueBox(loading))
                }
            }
            27 -> {
                // Case 27 handles the add-phone result for AddPhoneActivity.
                val resource = p1 as Resource<AddPhoneModelResponse?>
                val receiver = this.receiver as AddPhoneActivity
                try {
                    if (!receiver.isFinishing) {
                        when (resource) {
                            is Resource.Loading -> {
                                val loading = receiver.applicationContext.getString(R.string.loading)
                                receiver.showLoadingDialog(loading)
                            }
                            is Resource.Success -> {
                                receiver.dismissDialog()
                                val data = resource.data
                                // Every level is null-checked, so the non-null assertions below
                                // hold; a response without an isAuthenticated value does nothing
                                // after the dialog is closed.
                                if (data != null && data.addPhoneModel != null &&
                                    data.addPhoneModel!!.isAuthenticated != null
                                ) {
                                    // Only the exact string "1" counts as authenticated; any other
                                    // value, e.g. "0", takes the unauthenticated path.
                                    if (data.addPhoneModel!!.isAuthenticated == "1") {
                                        receiver.navigateToHome()
                                    } else {
                                        // The unauthenticated handler runs only when a user is
                                        // stored in the session; otherwise the screen simply stays
                                        // open.
                                        if (SessionManager.instance.user != null) {
                                            SessionManager.handleUnauthenticated(receiver)
                                        }
                                    }
                                }
                            }
                            is Resource.DataError -> {
                                receiver.dismissDialog()
                                // An error does not block the user: after the dialog is closed,
                                // the activity goes home anyway.
                                receiver.navigateToHome()
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are printed and ignored.
                    e.printStackTrace()
                }
            }
            28 -> {
                // Case 28 drives the pre-roll countdown for PreRollActivity and has no lifecycle
                // check.
                val resource = p1 as Resource<Int>
                val receiver = this.receiver as PreRollActivity
                try {
                    when (resource) {
                        is Resource.LoadingInstance -> {
                        }
                        is Resource.SuccessInstance -> {
                            // The Int payload is unused; a successful result and an error both
                            // enable skip seconds and start the countdown, so the timer runs
                            // either way.
                            receiver.countDownTimerTextView?.enableSkipSeconds = true
                            receiver.countDownTimerTextView?.start()
                        }
                        is Resource.DataError -> {
                            // A missing countdown view is skipped through the safe calls.
                            receiver.countDownTimerTextView?.enableSkipSeconds = true
                            receiver.countDownTimerTextView?.start()
                        }
                        else -> {
                        }
                    }
                } catch (exception: Exception) {
                    // Exceptions are printed and ignored.
                    exception.printStackTrace()
                }
            }
            else -> {
                // The default branch handles zone data for ZoneFragment, matched against the
                // "zone_url" argument.
                val resource = p1 as Resource<ZoneDataModelResponse>
                val receiver = this.receiver as ZoneFragment
                try {
                    if (receiver.isAdded) {
                        when (resource) {
                            is Resource.LoadingInstance -> {
                                val instanceIdentifier = resource.instanceIdentifier
                                // Loading and success are matched case-sensitively against the
                                // zone URL, so other zones sharing the stream leave this fragment
                                // untouched.
                                if (instanceIdentifier.equals(receiver.arguments?.getString("zone_url"), false)) {
                                    receiver.binding.progressBar.visibility = View.VISIBLE
                                }
                            }
                            is Resource.SuccessInstance -> {
                                val instanceIdentifier = resource.instanceIdentifier
                                if (instanceIdentifier.equals(receiver.arguments?.getString("zone_url"), false)) {
                                    // The spinner and pull-to-refresh indicator are cleared before
                                    // the data is shown, even if the body turns out null.
                                    receiver.binding.progressBar.visibility = View.GONE
                                    receiver.binding.refreshLayout.isRefreshing = false
                                    resource.data?.zoneDataModelResponse?.let {
                                        receiver.showZoneData(it)
                                    }
                                }
                            }
                            is Resource.DataError -> {
                                // Errors are not filtered by URL; any error clears both indicators
                                // and shows the error layout.
                                receiver.binding.refreshLayout.isRefreshing = false
                                receiver.binding.progressBar.visibility = View.GONE
                                receiver.binding.errorLayout.visibility = View.VISIBLE
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are printed and ignored.
                    e.printStackTrace()
                }
            }
        }
        // Every case that reaches the end of the dispatch returns Unit.
        return Unit
    }
}
