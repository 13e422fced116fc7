/*
 * Hosts a screen for searching discussion posts, and passes post actions from the list (likes,
 * votes, ratings, hide, report, block, unfollow) on to ZoneViewModel. Each action method builds a
 * map of parameters keyed by taskid. It calls the view model only when the shared companion apiUrl
 * is non-blank, and the answers come back through LiveData states that setupListeners observes.
 * Most of those states end in handleSearchDataResponse, which reads what a success or failure
 * means from the companion pendingAction code. That code is set by the last action, so an action
 * must set it before its request goes out. A rating runs in two steps (code 11, then 12, then 0),
 * and poll votes queue their card callbacks in voteCallbacks, which are taken off in order of
 * arrival.
 */
package `in`.quaralix.prep.ui.component.search

import app.adapters.SelectableStringAdapter
import app.analytics.EventTracker
import app.config.TestActionCallback
import app.search.SearchClickListener
import app.binding.SearchScreenBinding
import discuss.DiscussPresenter
import discuss.DiscussCallback
import observers.LiveDataObserver.observe
import app.ui2.BaseHiltActivity
import runnables.ProgressUpdateRunnable
import app.datepicker.RecyclerItemTouchListener
import app.datepicker.OnItemViewListener
import app.zone.ResourceHandler
import keyboard.KeyboardUtils
import app.discuss.TextInputWatcher
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BasePollResultResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

/**
 * BaseHiltActivity receives 4, and the base class decides what that selects. The activity serves
 * as refresh listener, TestActionCallback and DiscussPresenter, so the overrides below are where
 * post actions enter from outside this class.
 */
class SearchActivity : BaseHiltActivity(4), SwipeRefreshLayout.OnRefreshListener,
    TestActionCallback, DiscussPresenter {
    /**
     * Casts the base class's binding on every access, so it relies on the base keeping the object
     * that createBinding returns.
     */
    private val vb: SearchScreenBinding
        get() = binding as SearchScreenBinding
    /**
     * Casts the same way, for the view model whose class getViewModelClass supplies.
     */
    private val vm: ZoneViewModel
        get() = viewModel as ZoneViewModel

    /**
     * Read only by onCancel; while it is blank, cancelling opens nothing.
     */
    var planType: String = ""
    /**
     * Post id from the last submitRating call, kept so that fetchRatings can ask getratings for
     * the same post once addratings succeeds.
     */
    var ratedPostId = ""
    // The poll cards (DiscussPostAdapter) whose votes are on their way: the vote's answer goes to them, as in the forum.
    private val voteCallbacks = ArrayList<DiscussCallback>()

    /**
     * Everything kept in the companion is shared by every instance of the activity and outlives
     * any single one of them.
     */
    companion object {
        // @JvmField makes apiUrl a plain static field for Java callers. Every request method here
        // checks it for blank and sends nothing when it is. The pendingAction codes set in this
        // class are 2 (vote), 7 (user action), 11 (add rating), 12 (get ratings) and 17 (hide);
        // fetchRatings also resets 5 and 181.
        @JvmField
        var apiUrl: String = ""

        // Code of the request whose response is awaited
        var pendingAction = 0
    }

    /**
     * The observed post-action states are routed through this one handler. The meaning of a success
     * or error therefore depends on pendingAction, not on which state emitted it.
     */
    fun handleSearchDataResponse(resource: Resource<BaseStringDiscussResponse>) {
        // Wraps every branch in try, so an exception while handling one emission is printed and
        // later emissions are still handled.
        try {
            // A finishing activity ignores late emissions, and pendingAction keeps whatever code
            // it had.
            if (isFinishing) return
            // Loading changes nothing; every other state calls dismissDialog first.
            when (resource) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    dismissDialog()
                    // Only a success whose baseStringDiscuss has a non-null result moves the code
                    // on through fetchRatings. A null payload or null result only dismisses, and
                    // the code stays as it is.
                    resource.data?.baseStringDiscuss?.let { response ->
                        if (response.result != null) fetchRatings()
                    }
                }

                is Resource.DataError -> {
                    // Errors go to showRatingError, which shows a message only for a failed
                    // addratings but resets pendingAction whatever the code was.
                    dismissDialog()
                    showRatingError()
                }

                else -> dismissDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These four wrappers give each observed state a named handler. All four behave the same,
     * because the outcome depends on pendingAction and not on the state.
     */
    fun handleAddOrRemoveLikeDataResponse(resource: Resource<BaseStringDiscussResponse>) =
        handleSearchDataResponse(resource)

    fun handleSubmitPostRatingResponse(resource: Resource<BaseStringDiscussResponse>) =
        handleSearchDataResponse(resource)

    fun handleMuteUserResponse(resource: Resource<BaseStringDiscussResponse>) =
        handleSearchDataResponse(resource)

    fun handleAddCommentResponse(resource: Resource<BaseStringDiscussResponse>) =
        handleSearchDataResponse(resource)

    // A vote's answer is the poll's result (BasePollResultResponse): the card of the oldest vote still waiting shows it; other answers go on as before.
    fun handleAddVoteonPollDataResponse(resource: Resource<BaseStringDiscussResponse>) {
        // Yields a result only from a Success whose data is a BasePollResultResponse with a
        // non-null basePollResult; any other emission gives null.
        val result = ((resource as? Resource.Success<*>)?.data as? BasePollResultResponse)?.basePollResult?.result
        // Each non-Loading emission takes the oldest waiting card off the queue, errors included,
        // so each answer is matched to one vote. Example: votes on cards A and then B queue [A,
        // B]; the first answer goes to A and leaves [B].
        val callback = if (resource is Resource.Loading || voteCallbacks.isEmpty()) null else voteCallbacks.removeAt(0)
        // Without a poll result the emission is handled like any other post action, and the
        // callback taken off the queue above is not called.
        if (result == null) return handleSearchDataResponse(resource)
        callback?.onPollResult(result)
    }

    /**
     * The base class builds the view model and the binding from these two overrides.
     */
    override fun getViewModelClass(): Class<*> = ZoneViewModel::class.java

    override fun createBinding(): SearchScreenBinding = SearchScreenBinding.inflate(layoutInflater)

    override fun setupListeners() {
        KeyboardUtils.bindState(vb.root, this, vm.sectionsState)
        // Search answers (zone data) are handled by the search branch of ResourceHandler.
        observe(this, vm.questionsState, ResourceHandler(this, 18)::invoke)
        // summaryState and bookmarkState (likes), shareState, refreshState and progressState all
        // lead to the pendingAction dispatcher.
        observe(this, vm.summaryState, ::handleAddOrRemoveLikeDataResponse)
        observe(this, vm.bookmarkState, ::handleAddOrRemoveLikeDataResponse)
        observe(this, vm.shareState, ::handleSubmitPostRatingResponse)
        // A mute's answer (block, report, unfollow) is confirmed by the mute branch of ResourceHandler.
        observe(this, vm.messageState, ResourceHandler(this, 22)::invoke)
        observe(this, vm.refreshState, ::handleAddCommentResponse)
        // progressState goes to the vote handler, which takes the waiting poll card off the queue
        // before any generic handling.
        observe(this, vm.progressState, ::handleAddVoteonPollDataResponse)
        // The ratings read back after a rating (getratings) arrive on filterState: ResourceHandler kind 24.
        observe(this, vm.filterState, ResourceHandler(this, 24)::invoke)
    }

    override fun initViews() {
        vb.apply {
            // Pull-to-refresh calls onRefresh, which runs the current search text again.
            refreshLayout.setOnRefreshListener(this@SearchActivity)
            refreshLayout.setColorSchemeResources(
                R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
            )
            // A fixed size lets RecyclerView skip laying out the list container again when the
            // adapter contents change.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(this@SearchActivity)
            searchInput.setText("")
            // The clear button and filterLayout both use SearchClickListener, told apart by the
            // second argument (1 here, 0 for filterLayout).
            clearButton.setOnClickListener(SearchClickListener(this@SearchActivity, 1))
        }
    }

    override fun setupObservers() {
        vb.apply {
            searchInput.addTextChangedListener(TextInputWatcher(this@SearchActivity, 2))
            // Handler() binds to the calling thread's Looper; the runnable runs once, about 500 ms
            // later.
            Handler().postDelayed(ProgressUpdateRunnable(this@SearchActivity, 19), 500L)
            filterLayout.setOnClickListener(SearchClickListener(this@SearchActivity, 0))
        }
    }

    /**
     * The window flags, transparent status bar and background are applied before super.onCreate,
     * so they are in place before the base class inflates the vb.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        val background = resources.getDrawable(R.drawable.linear_background)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The transparent status bar shows only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, added
        // above, lets the window draw the system bar backgrounds itself.
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)

    }

    /**
     * true sends hidepost and false sends unhidepost. Both set code 17, which fetchRatings clears
     * to 0 on success. When apiUrl is blank, no request goes out but 17 stays set until another
     * action replaces it.
     */
    override fun hidePost(postid: String, reason: Boolean) {
        try {
            pendingAction = 17
            val paramMap = mutableMapOf<String, String>()
            if (reason) paramMap["taskid"] = "hidepost"
            else paramMap["taskid"] = "unhidepost"
            paramMap["postid"] = postid
            if (!apiUrl.isNullOrBlank())
                vm.hidePost(apiUrl, paramMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Report, block and unfollow all end in submitUserAction, which sends one muteuser request.
     * Report and block first collect reasons through showReportDialog; unfollow sends at once with
     * empty reasons.
     */
    override fun reportPost(typeOfReport: Int, postID: String, userId: String, iscontent: Boolean) {
        try {
            if (iscontent) {
                // userId fills the parameter showReportDialog calls category, which becomes the
                // request's authorid; typeOfReport and postID are not used by the dialog.
                showReportDialog(postID, typeOfReport, userId, "content")
            } else {
                showReportDialog(postID, typeOfReport, userId, "abuse")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun blockUser(typeOfBlock: Int, postid: String, userId: String) {
        try {
            showReportDialog(postid, typeOfBlock, userId, "block")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun unfollowUser(typeOfUnfollow: Int, postid: String, userId: String) {
        try {
            // Skips the dialog and sends no reasons or optional text; typeOfUnfollow and postid
            // are not used.
            submitUserAction(userId, "", "unfollow", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActionSelected(action: String, bool: Boolean) {

    }

    override fun addLike(postID: String) {
        try {
            // Unlike the other actions, addLike and removeLike leave pendingAction unchanged, so
            // how their answer is handled depends on the code left by the previous action.
            val paramMap = mapOf("taskid" to "addlike", "postid" to postID)
            if (!apiUrl.isNullOrBlank())
                vm.addLike(apiUrl, paramMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun removeLike(postID: String) {
        try {
            val paramMap = mapOf("taskid" to "removelike", "postid" to postID)
            if (!apiUrl.isNullOrBlank())
                vm.removeLike(apiUrl, paramMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addVote(postID: String, option: String, groupPosition: Int, localCallback: DiscussCallback) {
        try {
            // fetchRatings has no branch for 2, so the code stays set after a vote until a later
            // action replaces it or an error resets it to 0.
            pendingAction = 2
            val params = mapOf(
                "taskid" to "addvote",
                "postid" to postID, "option" to option
            )
            // The callback is queued only when the request is actually sent, so the queue holds
            // one card per vote still waiting for an answer.
            if (!apiUrl.isNullOrBlank()) voteCallbacks.add(localCallback)
            if (!apiUrl.isNullOrBlank())
                vm.addVote(apiUrl, params, groupPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun submitRating(postID: String, allRatings: String, localCallback: DiscussCallback) {
        try {
            // Starts the two-step rating flow. On a success with a result, fetchRatings sees 11,
            // requests getratings for ratedPostId and moves to 12; the next success resets to 0.
            // localCallback is not used.
            pendingAction = 11
            ratedPostId = postID
            val params = mapOf(
                "taskid" to "addratings",
                "postid" to postID, "rating" to allRatings
            )
            if (!apiUrl.isNullOrBlank())
                vm.addRatings(apiUrl, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openAuthorPosts(author: String, authorId: String) {
        try {
            if (!isFinishing) {
                val intent = Intent(this, DiscussAuthorPostsActivity::class.java)
                intent.putExtra("_EXTRA_AUTHOR_ID", authorId)
                intent.putExtra("_EXTRA_AUTHOR_NAME", author)
                // _CALL_FROM is set to homeTabFragment even when the author screen is opened from
                // here.
                intent.putExtra("_CALL_FROM", "homeTabFragment")
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun sharePost(postLink: String) {
        try {
            // A text/plain ACTION_SEND wrapped in a chooser, so the user picks the target app each
            // time. On failure the event is logged only when EventTracker has an instance.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setType("text/plain")
            shareIntent.putExtra(Intent.EXTRA_TEXT, postLink)
            startActivity(Intent.createChooser(shareIntent, "Share via..."))
        } catch (e: Exception) {
            e.printStackTrace()
            if (EventTracker.getInstance() != null)
                EventTracker.logItemEvent(this, "HomeTabFragment", "catchAll", "startShareIntent")
        }
    }

    /**
     * Uses the same reason strings as submitUserAction to pick a confirmation toast; any other
     * string shows nothing.
     */
    fun showActionToast(reason: String) {
        when (reason) {
            "unfollow" -> Toast.makeText(
                this,
                "The user has been unfollowed.", Toast.LENGTH_LONG
            ).show()

            "abuse" -> Toast.makeText(this, "The post has been reported.", Toast.LENGTH_LONG).show()

            "block" -> Toast.makeText(this, "The user has been blocked.", Toast.LENGTH_LONG).show()

            "content" -> Toast.makeText(this, "Content has been reported.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Despite its name, this moves the pendingAction state machine on after each generic success.
     * Only code 11 sends a further request; 12, 5, 17 and 181 return to 0.
     */
    fun fetchRatings() {
        try {

            if (pendingAction == 11) {
                val paramMap = mapOf(
                    "taskid" to "getratings",
                    "postid" to ratedPostId
                )
                // 12 is set before the request, so the next success seen here takes the 12 branch
                // and ends the flow at 0.
                pendingAction = 12
                if (!apiUrl.isNullOrBlank())
                    vm.getRatings(apiUrl, paramMap)
            } else if (pendingAction == 12) {
                pendingAction = 0
            } else if (pendingAction == 5 || pendingAction == 17 || pendingAction == 181) {
                pendingAction = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showRatingError() {
        try {
            // The toast shows only when the failure arrives while code 11 is pending, i.e. the
            // addratings submit. A failed getratings load (code 12) is cleared here without a
            // message.
            if (pendingAction == 11) Toast.makeText(
                this,
                "Failed to submit ratings.", Toast.LENGTH_SHORT
            ).show()
            // Every error resets the code to 0, which ends a rating flow at either step.
            pendingAction = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call starts a new search. The callers in this class pass only non-empty text.
     */
    fun searchPosts(title: String) {
        vm.searchDiscussions(title)
    }

    override fun onPageSelected(position: Int) {

    }

    fun onCategoriesSelected(count: Int, isLast: Int, categoryNames: Array<String>) {

    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onRefresh() {
        // activeNetworkInfo is null when no network is active. Offline, the spinner is stopped at
        // once, since no request is sent.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo

        if (netInfo != null && netInfo.isConnected) {
            if (vb.searchInput.text.toString().isNotEmpty())
                searchPosts(vb.searchInput.text.toString())

        } else
            vb.refreshLayout.isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 0 is treated as a speech-recognition result; the first entry of
        // EXTRA_RESULTS is the recognizer's best match.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                try {
                    val spokenTextResults = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    val spokenText = spokenTextResults?.get(0)
                    vb.searchInput.setText(spokenText)
                    // Puts the cursor after the recognized text; any exception here, including
                    // from the !!, is caught below.
                    vb.searchInput.setSelection(vb.searchInput.text?.length!!)
                    if (!spokenText.isNullOrBlank()) searchPosts(spokenText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // super runs for every request code, so the base class and any fragments still get their
        // results.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSubmit() {}

    override fun onCancel() {
        // Cancelling opens the upgrade screen for planType; with a blank planType nothing happens.
        if (!planType.isNullOrBlank()) {
            val intent = Intent(this, TestUpgradeActivity::class.java)
            intent.putExtra("spec_name", "Subscribe Now")
            intent.putExtra("plan.type", planType)
            startActivity(intent)
        }
    }

    override fun onDismissRequested() {}

    /**
     * Builds the reasons dialog for abuse, block and content. The user toggles any number of
     * preset reasons, and the submit button joins them with commas and passes them to
     * submitUserAction with the reason. postid and typeOfReport are not used.
     */
    fun showReportDialog(postid: String, typeOfReport: Int, category: String, reason: String) {
        val builder = AlertDialog.Builder(this, R.style.MyAlertBuilder)
        // The dialog is created first, and setView near the end gives it all of its content.
        val reportDialog: AlertDialog = builder.create()
        val options: MutableList<String> = ArrayList()
        val layoutInflater = LayoutInflater.from(this)
        // Inflated with no parent, so layout params on the root XML element are not applied.
        val view = layoutInflater.inflate(R.layout.bottom_sheet_reason, null)
        val rvMuteOptions = view.findViewById<RecyclerView>(R.id.rvMuteOptions)
        val closeButton = view.findViewById<ImageView>(R.id.btnCancel)
        val reportOption = view.findViewById<TextView>(R.id.tvMuteOptions)
        try {
            // Any other reason leaves the title empty.
            reportOption.text = when (reason) {
                "abuse" -> "Report User"
                "block" -> "Block User"
                "content" -> "Report Content"
                else -> ""
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        rvMuteOptions.layoutManager = LinearLayoutManager(this)
        val muteOptions = listOf(
            "Hate speech or symbols", "Nudity or sexual activity", "Bullying or harassment",
            "Scam or fraud", "False Information", "Promotes terrorism", "Irrelevant or inappropriate"
        )
        val adapter = SelectableStringAdapter(this, muteOptions)
        rvMuteOptions.adapter = adapter
        rvMuteOptions.addOnItemTouchListener(
            RecyclerItemTouchListener(this,
                rvMuteOptions, object : OnItemViewListener {
                    override fun onItemView(position: Int, view: View) {
                        adapter.toggleSelection(position)
                        val selectedOption = muteOptions[position]
                        // options follows the adapter's selection in tap order. A second tap
                        // removes a reason, so it never holds duplicates.
                        if (options.contains(selectedOption)) options.remove(selectedOption)
                        else options.add(selectedOption)

                    }

                    fun onItemLongClick(view: View, position: Int) {

                    }
                })
        )
        // Closing dismisses without sending anything.
        closeButton.setOnClickListener { reportDialog.dismiss() }
        val muteButton = view.findViewById<Button>(R.id.btnMuteSubmit)
        muteButton.setOnClickListener {
            try {
                var selectedReasons = ""
                for (option in options) {
                    selectedReasons += ",$option"
                }
                if (selectedReasons.isNotBlank())
                    // Example: tapping Scam or fraud, then Promotes terrorism, builds ",Scam or
                    // fraud,Promotes terrorism", and substring(1) drops the leading comma. With
                    // nothing selected the string stays empty and is sent as it is.
                    selectedReasons = selectedReasons.substring(1)
                // Disables the close button and dismisses the dialog once the user submits.
                closeButton.isEnabled = false
                reportDialog.dismiss()
                // The first argument is the user id from reportPost or blockUser, sent as
                // authorid.
                submitUserAction(category, selectedReasons, reason, "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        reportDialog.setView(view)
        reportDialog.setCanceledOnTouchOutside(true)
        reportDialog.setCancelable(true)
        reportDialog.show()
    }

    /**
     * Shows one screen state, checked in this order: error, loading, search, has data, and
     * otherwise the search bar header. Example: isShowError false, isProgressBarLoading true and
     * isRefreshLayoutLoading false show progressBar and hide errorLayout, filterLayout,
     * headerLayout and refreshLayout, whatever hasData and isSearch are.
     */
    fun updateViewVisibility(
        isShowError: Boolean,
        isProgressBarLoading: Boolean,
        isRefreshLayoutLoading: Boolean,
        hasData: Boolean,
        isSearch: Boolean
    ) {
        vb.apply {
            if (isShowError) {
                /** ERROR STATE */
                recyclerView.isVisible = false
                progressBar.isVisible = false
                refreshLayout.isVisible = false
                errorLayout.isVisible = true
                filterLayout.isVisible = false
                headerLayout.isVisible = false
            } else {
                // The loading branches do not touch recyclerView, so it keeps its previous
                // visibility.
                if (isProgressBarLoading) {
                    /** LOADING STATE */
                    if (isRefreshLayoutLoading) {
                        /** REFRESH STATE */
                        progressBar.isVisible = false
                        refreshLayout.isVisible = true
                    } else {
                        progressBar.isVisible = true
                        refreshLayout.isVisible = false
                    }
                    errorLayout.isVisible = false
                    filterLayout.isVisible = false
                    headerLayout.isVisible = false
                } else {
                    // Any state that is not loading stops the pull-to-refresh spinner.
                    refreshLayout.isRefreshing = false
                    progressBar.isVisible = false
                    if (isSearch) {
                        /** SEARCH STATE */
                        filterLayout.isVisible = true
                        refreshLayout.isVisible = false
                        recyclerView.isVisible = false
                        errorLayout.isVisible = false
                        headerLayout.isVisible = false
                    } else if (hasData) {
                        /** HAS DATA STATE */
                        refreshLayout.isVisible = true
                        recyclerView.isVisible = true
                        filterLayout.isVisible = false
                        errorLayout.isVisible = false
                        headerLayout.isVisible = false
                    } else {
                        /** SEARCH BAR STATE */
                        headerLayout.isVisible = true
                        refreshLayout.isVisible = false
                        recyclerView.isVisible = false
                        errorLayout.isVisible = false
                        filterLayout.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Sends one muteuser request for every user action, with the type chosen by reason. Content
     * reports go out as type abuse too, so in the request they differ from user reports only by
     * their reasons. Example: block with "Scam or fraud" sends type=block, reason=Scam or fraud
     * and an empty optionaltext. Offline, only a toast is shown.
     */
    fun submitUserAction(userName: String, options: String, reason: String, optionalText: String) {
        try {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo

            if (netInfo != null && netInfo.isConnected) {
                val params = mutableMapOf(
                    "taskid" to "muteuser",
                    "authorid" to userName
                )

                // c is added only when LargeDataHandler holds a home model with a display name;
                // otherwise the key is absent.
                val name = LargeDataHandler.instance?.homeModel?.dispname
                if (name != null) params["c"] = name
                when (reason) {
                    "unfollow" -> params["type"] = "unfollow"
                    "abuse" -> {
                        params["type"] = "abuse"
                        params["reason"] = options
                        params["optionaltext"] = optionalText
                    }

                    "block" -> {
                        params["type"] = "block"
                        params["reason"] = options
                        params["optionaltext"] = optionalText
                    }

                    "content" -> {
                        params["type"] = "abuse"
                        params["reason"] = options
                        params["optionaltext"] = optionalText
                    }
                }
                // 7 is set only when online. fetchRatings has no branch for it, so a success
                // leaves it set, while an error resets it to 0.
                pendingAction = 7

                if (!apiUrl.isNullOrBlank()) {

                    // Unlike the other view model calls, this one takes the params before the URL
                    // and also receives the reason.
                    vm.fetchZone(params, apiUrl, reason)
                }
            } else Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
