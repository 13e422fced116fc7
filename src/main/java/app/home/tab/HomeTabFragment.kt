/*
 * Shows the home feed in a swipe-to-refresh list and turns actions on its posts (like, vote, rate,
 * hide, share, report, block, unfollow) into API requests. Each request is launched in the view
 * model's scope against the companion's apiUrl, and nothing is sent while that URL is null or
 * blank. Answers come back through the LiveData observers set up in initObservers, and most go to
 * handleDiscussResponse. That handler reads the shared companion requestType, which each action
 * sets before sending (2 vote, 7 mute, 11 rating, 17 hide), to decide whether a success starts a
 * ratings fetch or an error shows a toast. Poll votes queue their card callbacks in voteCallbacks,
 * and results go to them first-in, first-out. The feed itself is rebuilt from the HomeModel cached
 * in LargeDataHandler by HomeModelLoader, both at start and on cache events.
 */
package app.home.tab

import androidx.viewbinding.ViewBindings

import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import app.config.ValueBox
import app.adapters.SelectableStringAdapter
import app.analytics.EventTracker
import android.content.Intent
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.SwipeRefreshListBinding2
import dialogs.ReportClickListener
import discuss.DiscussCallback
import discuss.DiscussPresenter
import observers.LiveDataObserver
import app.zone.ResourceHandler
import dashboard.HomeTabAdapter
import app.zone.TabSelectListener
import app.home.addCommentCoroutine
import app.home.addLikeCoroutine
import app.home.LikeRemover
import app.home.LoadPostRatingTask
import app.home.PostRatingLoader
import app.home.UserMuteTask
import app.home.voteOnPollCoroutine
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BasePollResultResponse
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.config.TestActionCallback
import app.datepicker.RecyclerItemTouchListener

/**
 * Acts as the pull-to-refresh listener, as the TestActionCallback whose onCancel can open the
 * upgrade screen, and as the DiscussPresenter that the feed's cards call for post and author
 * actions.
 */
class HomeTabFragment : HiltBaseFragment<SwipeRefreshListBinding2, HomeViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, TestActionCallback, DiscussPresenter {
    /**
     * The getter casts the base class's viewModel on every access, so it always reflects whatever
     * instance the base currently holds.
     */
    private val vm: HomeViewModel
        get() = viewModel as HomeViewModel

    // Set once the feed has been refreshed after a pull.
    var refreshCompleted = false
    var postAdapter: HomeTabAdapter? = null
    // The poll cards (DiscussPostAdapter) whose votes are on their way: the vote's answer goes to them, as in the forum.
    private val voteCallbacks = ArrayList<DiscussCallback>()
    /**
     * Backs usesActivityViewModel, so that property always returns true.
     */
    val canRefresh = true
    /**
     * Written by submitRating and read by fetchRatings, so the getratings request asks about the
     * post that was just rated.
     */
    var currentPostId: String = ""
    val pendingPosts: ArrayList<String> = ArrayList<String>()
    val hiddenPosts: ArrayList<String> = ArrayList<String>()
    /**
     * onCancel opens the upgrade screen only when this is non-blank, and it starts empty, so
     * cancelling does nothing until a plan type is set.
     */
    var planType: String? = ""

    /**
     * Ends a pull-to-refresh: it records completion and hides the spinner if it is still showing;
     * with no refresh running, only the flag changes.
     */
    fun onFeedRefreshed() {
        refreshCompleted = true
        if (binding.secondaryRefresher.isRefreshing) {
            binding.secondaryRefresher.isRefreshing = false
        }
    }

    /**
     * Ignores position and postid and sends an unfollow with an empty reason and optional text, so
     * the request carries only taskid, authorid, type and, when cached, the display name.
     */
    override fun unfollowUser(position: Int, postid: String, userId: String) {
        try {
            sendUserAction(userId, "", "unfollow", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a removelike request for the post through LikeRemover; the answer arrives on
     * homeState14 or homeState15, which share one handler.
     */
    override fun removeLike(postID: String) {
        try {
            val postParams = mapOf(
                Pair("taskid", "removelike"),
                Pair("postid", postID)
            )

            val url = apiUrl

            if (url == null || url.isBlank()) return

            vm.viewModelScope.launch { LikeRemover(vm, url, postParams)() }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If a cached HomeModel exists, the feed is first built from it off the main thread. The flow
     * collector then runs in lifecycleScope, so it stops when the fragment's lifecycle ends.
     */
    override fun initListeners() {
        val homeModel = LargeDataHandler.instance?.homeModel

        if (homeModel != null) {
            CoroutineScope(Dispatchers.Default).launch { HomeModelLoader(homeModel, this@HomeTabFragment)() }
        }

        try {
            lifecycleScope.launch { HomeFlowCollectorRunner(this@HomeTabFragment)() }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override val usesActivityViewModel: Boolean
        get() = canRefresh

    fun onCategoriesSelected(categoryIndex: Int, subCategoryIndex: Int, categoryNames: Array<String>) {
    }

    override fun blockUser(position: Int, postid: String, userId: String) {
        try {
            showReportDialog(postid, position, userId, "block")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onActionSelected(actionName: String, success: Boolean) {
    }

    /**
     * Sends an addlike request built the same way as removeLike, but through the view model's
     * addLikeCoroutine.
     */
    override fun addLike(postID: String) {
        try {
            val params = mapOf(
                Pair("taskid", "addlike"),
                Pair("postid", postID)
            )

            val url = apiUrl

            if (url == null || url.isBlank()) return

            vm.viewModelScope.launch { vm.addLikeCoroutine(url, params) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The flag picks the dialog type: true gives "content" (titled Report Content) and false gives
     * "abuse" (titled Report User). sendUserAction later sends both with type abuse.
     */
    override fun reportPost(position: Int, postID: String, userId: String, reportContent: Boolean) {
        try {
            if (reportContent) {
                showReportDialog(postID, position, userId, "content")
            } else {
                showReportDialog(postID, position, userId, "abuse")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * When offline, the spinner is stopped at once and nothing is sent. When online,
     * HomeRefreshTrigger runs in GlobalScope, outside the fragment lifecycle, and the spinner
     * keeps running; onFeedRefreshed is the method in this class that stops it.
     */
    override fun onRefresh() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        val connectivityManager =
            requireContext().getSystemService("connectivity") as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo

        if (activeNetwork == null || !activeNetwork.isConnected) {
            binding.secondaryRefresher?.setRefreshing(false)
            return
        }

        try {
            GlobalScope.launch { HomeRefreshTrigger()() }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun initObservers() {
        // Each state gets its own handler. Add-like and remove-like share one handler, mutes go to
        // ResourceHandler, and votes get the poll-result handler, which falls back to the rating
        // flow.
        LiveDataObserver.observe(this, vm.homeState12, ::handleCacheUpdateEvent)
        LiveDataObserver.observe(this, vm.homeState14, ::handleAddOrRemoveLikeDataResponse)
        LiveDataObserver.observe(this, vm.homeState15, ::handleAddOrRemoveLikeDataResponse)
        LiveDataObserver.observe(this, vm.homeState16, ::handleSubmitPostRatingResponse)
        LiveDataObserver.observe(this, vm.homeState18, ::handleMuteUserResponse)
        LiveDataObserver.observe(this, vm.homeState19, ::handleAddCommentResponse)
        LiveDataObserver.observe(this, vm.homeState17, ::handleAddVoteonPollDataResponse)
    }

    // The answers to the post actions go through the rating flow of handleDiscussResponse; a mute's
    // answer names the action taken, which ResourceHandler kind 14 confirms.
    fun handleAddOrRemoveLikeDataResponse(resource: Resource<*>) = handleDiscussResponse(this, resource)
    fun handleSubmitPostRatingResponse(resource: Resource<*>) = handleDiscussResponse(this, resource)
    fun handleMuteUserResponse(resource: Resource<*>) = ResourceHandler(this, 14).invoke(resource)
    fun handleAddCommentResponse(resource: Resource<*>) = handleDiscussResponse(this, resource)
    // A vote's answer is the poll's result (BasePollResultResponse): the card of the oldest vote still waiting shows it.
    fun handleAddVoteonPollDataResponse(resource: Resource<*>) {
        val result = ((resource as? Resource.Success<*>)?.data as? BasePollResultResponse)?.basePollResult?.result
        // Loading emissions leave the queue alone, but any other response, even an error, takes
        // the oldest callback. For example, with votes A then B queued, the first Success with a
        // result goes to A's card and B keeps waiting.
        val callback = if (resource is Resource.Loading || voteCallbacks.isEmpty()) null else voteCallbacks.removeAt(0)
        // With no poll result (an error, Loading or a different payload), the response takes the
        // rating flow. With requestType at 2, a DataError there shows no toast and resets
        // requestType to 0.
        if (result == null) return handleDiscussResponse(this, resource)
        callback?.onPollResult(result)
    }

    /** A changed home cache rebuilds the feed from it. */
    fun handleCacheUpdateEvent(event: ValueBox<*>) {
        // The event's payload is not read: any event rebuilds from the current cache, and nothing
        // happens while the cache is empty.
        val homeModel = LargeDataHandler.instance?.homeModel ?: return
        CoroutineScope(Dispatchers.Default).launch { HomeModelLoader(homeModel, this@HomeTabFragment)() }
    }

    /** The banner events HomeFlowCollectorRunner passes on rebuild the feed from the cache. */
    fun onHomeEvent(event: Any?) {
        // The event is wrapped only so the cache handler can be reused; its value is never looked
        // at.
        handleCacheUpdateEvent(ValueBox(event))
    }

    /**
     * Wires the refresher to onRefresh, gives the spinner four cycling colours, and lays the feed
     * out as a vertical, non-reversed list.
     */
    override fun initViews() {
        binding.secondaryRefresher.setOnRefreshListener(this)
        binding.secondaryRefresher.setColorSchemeResources(
            R.color.colorPrimary,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )
        binding.list.setLayoutManager(layoutManager)
        binding.list.setItemAnimator(DefaultItemAnimator());
    }

    override fun onDismissRequested() {}

    override fun onSubmit() {}

    override fun onPageSelected(position: Int) {}

    override fun onCancel() {
        if (!planType.isNullOrBlank()) {
            val intent = Intent(
                requireContext(),
                TestUpgradeActivity::class.java
            )
            // The upgrade activity receives a fixed spec name and the current plan type under
            // these two keys.
            intent.putExtra("spec_name", "Subscribe Now")
            intent.putExtra("plan.type", planType)
            requireContext().startActivity(intent)
        }
    }

    /**
     * Marks a vote in flight and sends the post, the chosen option and the option index to
     * voteOnPollCoroutine.
     */
    override fun addVote(postID: String, option: String, index: Int, localCallback: DiscussCallback) {
        try {
            requestType = 2
            val params = mapOf(
                "taskid" to "addvote",
                "postid" to postID,
                "option" to option
            )

            val url = apiUrl

            if (url == null || url.isBlank()) return

            // The callback is queued only after the URL check, so a vote that is never sent leaves
            // nothing in the queue to take another vote's result.
            voteCallbacks.add(localCallback)
            vm.viewModelScope.launch { vm.voteOnPollCoroutine(url, params, index) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Opens the author's post list with the author's id and name, and tags the call with this
     * fragment as its origin; nothing opens while the activity is finishing.
     */
    override fun openAuthorPosts(author: String, authorId: String) {
        try {
            if (!requireActivity().isFinishing) {
                val intent = Intent(
                    requireActivity(),
                    DiscussAuthorPostsActivity::class.java
                )
                intent.putExtra("_EXTRA_AUTHOR_ID", authorId)
                intent.putExtra("_EXTRA_AUTHOR_NAME", author)
                intent.putExtra("_CALL_FROM", "homeTabFragment")
                requireActivity().startActivity(intent)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadData() {
    }

    /** Sends an unfollow, abuse, block or content report about an author. */
    fun sendUserAction(userId: String, reason: String, action: String, optionalText: String) {
        try {
            val connectivityManager =
                requireContext().getSystemService("connectivity") as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo

            // When offline, the user sees a toast and no request is built.
            if (activeNetwork == null || !activeNetwork.isConnected) {
                Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT)
                    .show()
                return
            }

            // Every action uses the muteuser task; what differs is the type and the extra fields
            // added below.
            val params = mutableMapOf(
                Pair("taskid", "muteuser"),
                Pair("authorid", userId)
            )

            val homeModel: HomeModel? = LargeDataHandler.instance?.homeModel

            if (homeModel != null) {
                val dispname = homeModel.dispname
                if (dispname != null) {
                    // The reporter's display name goes under "c" only when the cached model has
                    // one.
                    params.put("c", dispname)
                }
            }
            when (action) {
                "abuse" -> {
                    params.put("type", "abuse")
                    params.put("reason", reason)
                    params.put("optionaltext", optionalText)
                }
                "block" -> {
                    params.put("type", "block")
                    params.put("reason", reason)
                    params.put("optionaltext", optionalText)
                }
                "content" -> {
                    params.put("type", "abuse")
                    params.put("reason", reason)
                    params.put("optionaltext", optionalText)
                }
                "unfollow" -> {
                    params.put("type", "unfollow")
                }
            }
            // Marks a mute request in flight; fetchRatings leaves this value unchanged.
            requestType = 7

            val url = apiUrl

            if (url == null || url.isBlank()) return

            vm.viewModelScope.launch { UserMuteTask(vm, url, params, action)() }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Shows the toast only while the ratings submit (11) is pending. It always clears requestType
     * afterwards, so the next error for another request stays silent.
     */
    fun showRatingError() {
        try {
            if (requestType == 11) {
                Toast.makeText(context, "Failed to submit ratings.", Toast.LENGTH_SHORT)
                    .show()
            }
            requestType = 0
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a long toast confirming the action; an action string not listed shows nothing.
     */
    fun showUserActionMessage(action: String) {
        when (action) {
            "unfollow" -> Toast.makeText(context, "The user has been unfollowed.", Toast.LENGTH_LONG).show()
            "abuse" -> Toast.makeText(context, "The post has been reported.", Toast.LENGTH_LONG).show()
            "block" -> Toast.makeText(context, "The user has been blocked.", Toast.LENGTH_LONG).show()
            "content" -> Toast.makeText(context, "Content has been reported.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Advances the rating request chain. At 11, after a rating was submitted, it sends getratings
     * for currentPostId and moves to 12. At 12, the next success brings it back to 0, which ends
     * the chain. The values 5, 17 and 181 also reset to 0, while others such as 2 or 7 are left
     * unchanged. Trace: submitRating sets 11, its success calls this and sends getratings (12),
     * and that request's success resets to 0.
     */
    fun fetchRatings() {
        try {
            if (requestType == 11) {
                val postParams = mapOf(
                    Pair("taskid", "getratings"),
                    Pair("postid", currentPostId)
                )
                // Set before the request goes out, so its own success ends the chain rather than
                // sending getratings again.
                requestType = 12

                val url = apiUrl

                if (url == null || url.isBlank()) return

                vm.viewModelScope.launch { PostRatingLoader(vm, url, postParams)() }
            } else if (requestType == 12) {
                requestType = 0
            } else if (requestType == 5 || requestType == 17 || requestType == 181) {
                requestType = 0
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Builds a dismissible dialog listing seven fixed reasons. The touch listener and the submit
     * listener both receive the same selectedReasons list instance, and the submit listener also
     * gets the post, position, user, report type and the optional-text container.
     */
    fun showReportDialog(
        postId: String,
        position: Int,
        userId: String,
        reportType: String
    ) {
        val builder = AlertDialog.Builder(requireActivity(), R.style.SlideDownDialog)
        val dialog = builder.create()
        val selectedReasons = ArrayList<String>()
        val dialogView: View =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_select_leaf_category, null)
        val recyclerOplive = dialogView.findViewById<RecyclerView>(R.id.recycler_oplive)
        val linearOptional = dialogView.findViewById<View>(R.id.linear_optional_container)
        val textTitle = dialogView.findViewById<TextView>(R.id.text_title)

        try {
            var title = ""
            // An unrecognised report type leaves the title empty.
            when (reportType) {
                "content" -> title = "Report Content"
                "abuse" -> title = "Report User"
                "block" -> title = "Block User"
            }
            textTitle.text = title
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        recyclerOplive.setLayoutManager(LinearLayoutManager(requireContext()))
        val reasons =
            listOf("Hate speech or symbols", "Nudity or sexual activity", "Bullying or harassment", "Scam or fraud", "False Information", "Promotes terrorism", "Irrelevant or inappropriate")
        val adapter = SelectableStringAdapter(requireActivity(), reasons)
        recyclerOplive.setAdapter(adapter)

        recyclerOplive.addOnItemTouchListener(
            RecyclerItemTouchListener(
                requireActivity(), recyclerOplive,
                TabSelectListener(Ref.ObjectRef<Any?>().apply { element = adapter }, Ref.ObjectRef<Any?>().apply { element = selectedReasons }, Ref.ObjectRef<Any?>().apply { element = reasons }, 1)
            )
        )

        dialogView.findViewById<Button>(R.id.btn_submit).setOnClickListener(
            ReportClickListener(
                this,
                selectedReasons,
                postId,
                position,
                userId,
                reportType,
                linearOptional,
                2
            )
        )
        dialog.setView(dialogView)
        // The dialog can be closed by the back key or by touching outside it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Hides or unhides a post by sending hidepost or unhidepost through addCommentCoroutine. Its
     * success goes to fetchRatings, which resets requestType 17 to 0.
     */
    override fun hidePost(postid: String, hide: Boolean) {
        try {
            requestType = 17
            // A LinkedHashMap keeps the parameters in insertion order, with taskid first.
            val params: MutableMap<String, String> = LinkedHashMap<String, String>()
            if (hide) {
                params.put("taskid", "hidepost")
            } else {
                params.put("taskid", "unhidepost")
            }
            params.put("postid", postid)

            val url = apiUrl
            if (url == null || url.isBlank()) return

            vm.viewModelScope.launch { vm.addCommentCoroutine(url, params) }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Marks a ratings submit (11) and remembers the post, so a successful answer goes on to fetch
     * that post's ratings and a failed one shows the rating toast.
     */
    override fun submitRating(postID: String, allRatings: String, localCallback: DiscussCallback) {
        try {
            requestType = 11
            currentPostId = postID
            val params = mapOf(
                Pair("taskid", "addratings"),
                Pair("postid", postID),
                Pair("rating", allRatings)
            )

            val url = apiUrl
            if (url == null || url.isBlank()) return

            vm.viewModelScope.launch { LoadPostRatingTask(vm, url, params).run() }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shares the link as plain text through the system chooser. If starting it throws, an
     * analytics event is logged, but only when a tracker instance exists.
     */
    override fun sharePost(postLink: String) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.setType("text/plain")
            sendIntent.putExtra(Intent.EXTRA_TEXT, postLink)
            startActivity(Intent.createChooser(sendIntent, "Share via..."))
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (EventTracker.getInstance() != null) {
                EventTracker.logSelectContentWithId(
                    context,
                    "HomeTabFragment",
                    "catchAll",
                    "startShareIntent"
                )
            }
        }
    }

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    /**
     * Inflates the layout and requires the list child, throwing a NullPointerException that names
     * the missing resource. The root is cast to SwipeRefreshLayout and fills two constructor slots
     * of the binding.
     */
    override fun createBinding(): SwipeRefreshListBinding2 {
        val view = layoutInflater.inflate(2131558636, null, false)
        val list = ViewBindings.findChildViewById<View>(view, 2131363774) as RecyclerView?
        if (list == null) {
            val resourceName = view.resources.getResourceName(2131363774)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as SwipeRefreshLayout
        return SwipeRefreshListBinding2(layout, list, layout)
    }

    /**
     * These fields are shared by every instance of the fragment, so a request started by one is
     * seen by the others.
     */
    companion object {
        // Kind of request in flight; decides how the next response is handled
        var requestType: Int = 0x0
        @JvmField
        var apiUrl: String? = ""

        // Feed tag handed to a forum feed opened from a home tab; null lets the feed use its own.
        @JvmField
        var feedTag: String? = null

        /**
         * Drives the rating flow from responses. A success whose result is non-null calls
         * fetchRatings, which moves requestType from 11 to 12 and then to 0. A DataError shows the
         * rating toast only when requestType is 11. Responses arriving after the fragment is
         * detached are ignored, and Loading is ignored too.
         */
        fun handleDiscussResponse(fragment: HomeTabFragment, response: Resource<*>) {
            try {
                if (fragment.isAdded) {
                    if (response !is Resource.Loading) {
                        if (response is Resource.Success) {
                            // Every non-Loading response on an attached fragment dismisses the
                            // dialog, whether it succeeded or not.
                            fragment.dismissDialog()

                            if (response.data != null) {
                                // The cast is unchecked: data of another type throws here, and the
                                // exception is caught and printed below, so no fetch follows.
                                val resp =
                                    response.data as BaseStringDiscussResponse
                                if (resp.baseStringDiscuss != null && resp.baseStringDiscuss!!.result != null
                                ) {
                                    fragment.fetchRatings()
                                }
                            }
                        } else if (response is Resource.DataError<*>) {
                            fragment.dismissDialog()
                            fragment.showRatingError()
                        } else {
                            fragment.dismissDialog()
                        }
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }
}
