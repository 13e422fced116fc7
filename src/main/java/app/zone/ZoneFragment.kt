/*
 * Shows a zone screen: a swipe-refresh list loaded from the "zone_url" argument, plus the
 * discussion actions (like, vote, rate, hide, share, mute, report) that post items call back into.
 * Each action builds a form and sends it to ZoneViewModel with the companion's zoneUrl. Answers
 * come back through the observers registered in initObservers. The companion's pendingAction is a
 * stage code shared by all instances: several action methods set it before their request, and
 * fetchRatings and showRatingError read and reset it as answers arrive, so a rating submit (11) is
 * followed by a ratings fetch (12). Taps on live-class items open course, test, summary or upgrade
 * screens.
 */
package app.zone

import app.adapters.SelectableStringAdapter
import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ZoneFragmentBinding
import app.base.BaseFragment
import app.datepicker.OnItemViewListener
import app.config.Constants
import app.config.DialogHelper
import app.config.TestActionCallback
import dashboard.HomeTabAdapter
import app.datepicker.RecyclerItemTouchListener
import discuss.DiscussCallback
import discuss.DiscussPresenter
import observers.LiveDataObserver.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import `in`.quaralix.prep.data.dto.zone.ZoneDataModelResponse
import androidx.lifecycle.lifecycleScope
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own swipe listener, test-action callback and discussion presenter, so list items and
 * dialogs call straight back into the methods below.
 */
class ZoneFragment :
    BaseFragment<ZoneFragmentBinding, ZoneViewModel>(),
    SwipeRefreshLayout.OnRefreshListener,
    TestActionCallback,
    DiscussPresenter {

    /**
     * Read through a cast on every access rather than stored, so it always reflects the view model
     * the base class holds at that moment.
     */
    private val vm: ZoneViewModel
        get() = viewModel as ZoneViewModel

    val allowRefresh = true

    /**
     * Always true, because allowRefresh is a constant val.
     */
    fun isSwipeEnabled(): Boolean {
        return allowRefresh
    }

    override fun getViewModelClass(): Class<ZoneViewModel> = ZoneViewModel::class.java

    // The zone's own view model comes from the host screen's Hilt factory (it takes the repository).
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    fun onCategoriesSelected(
        i: Int,
        position: Int,
        categoryNames: Array<String>
    ) {}

    override fun onActionSelected(
        actionType: String?,
        isSelected: Boolean
    ) {}

    override fun onPageSelected(position: Int) {}

    override fun onDismissRequested() {}

    override fun onSubmit() {}

    override fun onCancel() {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    fun initData() {}

    companion object {
        @JvmField
        var zoneUrl: String? = ""
        /**
         * Stage of the last discussion request, shared by all instances: 2 vote, 7 mute or report,
         * 11 rating submit, 12 rating fetch, 17 hide, 0 idle. fetchRatings also clears 5 and 181.
         */
        var pendingAction = 0

        /** The zone data answer (ResourceHandler kinds 0 and 1). */
        @JvmStatic
        fun handleZoneDataResponse2(fragment: ZoneFragment, resource: Resource<*>) {
            // Every exception is printed and swallowed, including a ClassCastException from the
            // cast below if the data holds another type.
            try {
                // Returns once the fragment is detached or its activity is finishing, so binding
                // is never touched after the screen has gone.
                if (!fragment.isUiAvailable()) return
                val binding = fragment.binding
                when (resource) {
                    is Resource.LoadingInstance<*> -> binding.refreshLayout.isRefreshing = true
                    is Resource.Success<*> -> {
                        binding.refreshLayout.isRefreshing = false
                        // A null response or null inner model returns here with the spinner
                        // already stopped, leaving the list and the error panel as they were.
                        val model = (resource.data as ZoneDataModelResponse?)?.zoneDataModelResponse ?: return
                        // showZoneData runs first, on the main thread, so the list is visible and
                        // the error panel hidden before the background task starts.
                        fragment.showZoneData(model)
                        // The strips are prepared off the main thread, then applied to the list.
                        fragment.lifecycleScope.launch(Dispatchers.Default) { loadZoneTabs(model, fragment) }
                    }
                    is Resource.DataError<*> -> {
                        // An error hides the list and shows the error panel, whose click listener
                        // is set in initListeners.
                        binding.refreshLayout.isRefreshing = false
                        binding.recyclerView.visibility = View.GONE
                        binding.errorLayout.visibility = View.VISIBLE
                    }
                    else -> binding.refreshLayout.isRefreshing = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Static entry points for callers outside the class; each forwards the event unchanged to
         * the instance method.
         */
        @JvmStatic
        fun handleLiveClassItemClick(fragment: ZoneFragment, event: LiveClassItemClickForUrl) =
            fragment.onLiveClassItemClick(event)

        @JvmStatic
        fun handleLiveClassTestItemClick(fragment: ZoneFragment, event: LiveClassTestItemClickForUrl) =
            fragment.onLiveClassTestItemClick(event)
    }

    // True until the zone has been asked for once; a cached zone skips the load.
    var zoneLoadPending = true

    /** The answers are applied only while the fragment is attached to a live activity. */
    fun isUiAvailable(): Boolean = isAdded && activity != null && !requireActivity().isFinishing

    /**
     * Holds only the latest zone model. showZoneData replaces its contents while holding a lock on
     * this list, so any reader on another thread needs the same lock.
     */
    val posts: ArrayList<Any> = ArrayList()

    val postDetails = LinkedHashMap<String, Any>()
    val filteredPosts: ArrayList<Any?> = ArrayList<Any?>()
    var postAdapter: HomeTabAdapter? = null
    var buyUrl: String? = ""
    var ratingPostId: String? = ""

    /**
     * Inflated from the fragment's own layoutInflater with no parent view.
     */
    override fun createBinding(): ZoneFragmentBinding {
        return ZoneFragmentBinding.inflate(layoutInflater)
    }

    override fun initObservers() {
        // The answers are handled by the zone branches of ResourceHandler: 0 the zone data, 2 a
        // submitted rating, 3 a mute/report, 4 like, unlike and hide, 5 the loaded ratings.
        observe(this, vm.loadingState, ResourceHandler(this, 0)::invoke)

        observe(this, vm.summaryState, ResourceHandler(this, 4)::invoke)

        observe(this, vm.bookmarkState, ResourceHandler(this, 4)::invoke)

        observe(this, vm.shareState, ResourceHandler(this, 2)::invoke)

        observe(this, vm.messageState, ResourceHandler(this, 3)::invoke)

        observe(this, vm.refreshState, ResourceHandler(this, 4)::invoke)

        observe(this, vm.filterState, ResourceHandler(this, 5)::invoke)

        observe(this, vm.progressState, ::handleAddVoteonPollDataResponse)
    }

    fun handleAddVoteonPollDataResponse(resource: Resource<*>) {
    }

    fun handleAddCommentResponse(resource: Resource<*>) {
    }

    fun handleMuteUserResponse(resource: Resource<*>) {

    }

    fun handleSubmitPostRatingResponse(resource: Resource<*>) {

    }

    fun handleAddOrRemoveLikeDataResponse(resource: Resource<*>) {

    }


    /**
     * On success with a non-null result, calls fetchRatings to advance the pending stage. On
     * error, showRatingError reports a failed rating and resets the stage. Every outcome except
     * loading dismisses the dialog first.
     */
    fun handleZoneDataResponse(resource: Resource<*>) {
        try {
            // Only isAdded is checked here, not the stricter isUiAvailable test used for zone
            // data.
            if (!isAdded) {
                return
            }

            when (resource) {
                is Resource.Loading<*> -> {

                }

                is Resource.Success<*> -> {
                    dismissDialog()

                    // A null response, null baseStringDiscuss or null result skips fetchRatings,
                    // so pendingAction stays as it was.
                    val response = resource.data as BaseStringDiscussResponse?
                    if (response != null && response.baseStringDiscuss != null
                        && response.baseStringDiscuss!!.result != null
                    ) {
                        fetchRatings()
                    }
                }

                is Resource.DataError<*> -> {
                    dismissDialog()
                    showRatingError()
                }

                else -> {
                    dismissDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only URLs starting with "http", which includes "https", open the session list; blank or
     * other URLs do nothing. A blank name falls back to the header "Courses".
     * FLAG_ACTIVITY_NEW_TASK is set on the intent.
     */
    fun onLiveClassItemClick(event: LiveClassItemClickForUrl) {
        try {
            if (!event.url.isNullOrBlank() && event.url!!.startsWith("http")) {
                val intent = Intent(requireContext(), EdgeLiveAllSessionsActivity::class.java)
                if (!event.name.isNullOrBlank()) {
                    intent.putExtra("_ACTION_HEADER", event.name)
                } else {
                    intent.putExtra("_ACTION_HEADER", "Courses")
                }
                intent.putExtra("_LIVE_COURSE_DETAIL_URL", event.url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                requireContext().startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * There are three outcomes. A URL with available "AV" in any case, for example "av", opens the
     * test loader. A URL with any other availability opens the summary screen with that URL. A
     * blank URL stores buyUrl and offers the subscribe dialog.
     */
    fun onLiveClassTestItemClick(event: LiveClassTestItemClickForUrl) {
        try {
            if (!event.url.isNullOrBlank()) {
                if (event.available.equals("AV", ignoreCase = true)) {
                    val intent = Intent(requireContext(), TestLoaderActivity::class.java)
                    intent.putExtra("_EXTRA_isFromHome", true)
                    intent.putExtra("from_edge", true)
                    intent.putExtra("com.bundle.exam.name", event.name)
                    intent.putExtra(Constants.EXTRA_TEST_URL, event.url)
                    intent.putExtra(Constants.EXTRA_TEST_FLAG, false)
                    requireContext().startActivity(intent)
                } else {
                    val intent = Intent(requireContext(), SummaryAnalyticsActivity::class.java)
                    intent.putExtra("exam_name", event.name)
                    intent.putExtra("summerUrl", event.url)
                    requireContext().startActivity(intent)
                }
            } else {
                buyUrl = event.buyUrl
                // The dialog appears only when DialogHelper has an instance; buyUrl is kept either
                // way.
                if (DialogHelper.getInstance() != null) {
                    DialogHelper.showSubscribeFromFragment(this, this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the buyUrl stored by the last blank-URL test tap. If that value is null or blank, no
     * screen opens; for example, a tap whose event carried no buyUrl leads nowhere.
     */
    fun onUpgradeClicked() {
        if (!buyUrl.isNullOrBlank()) {
            val intent = Intent(requireContext(), TestUpgradeActivity::class.java)
            intent.putExtra("spec_name", "Subscribe Now")
            intent.putExtra("plan.type", buyUrl)
            requireContext().startActivity(intent)
        }
    }

    /**
     * Stops the spinner so it is not still showing when the screen returns.
     */
    override fun onPause() {
        super.onPause()
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun initViews() {
        // Registers this fragment as the swipe listener, so a pull calls onRefresh and then
        // loadZone(true).
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeResources(
            R.color.colorAccent,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )

        // Tells RecyclerView that item changes never resize the list itself, which saves a layout
        // pass.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireActivity()))
    }

    override fun initListeners() {
        // The first load, with refresh false, runs in a new IO coroutine that is not bound to the
        // fragment's lifecycle. The arguments read and the loadZoneData call therefore happen off
        // the main thread.
        CoroutineScope(Dispatchers.IO).launch { loadZone(false) }

        // Retry on the error panel; buy on the offer strip.
        binding.errorLayout.setOnClickListener(ZoneButtonClickListener(this, 0))

        binding.bodyLayout.setOnClickListener(ZoneButtonClickListener(this, 1))
    }

    /**
     * Like and unlike send the same two-field form and differ only in taskid; for example,
     * addLike("42") sends taskid=addlike and postid=42. Neither method sets pendingAction.
     */
    override fun addLike(postID: String) {
        try {
            val params = mapOf(
                "taskid" to "addlike",
                "postid" to postID
            )

            if (zoneUrl.isNullOrBlank()) {
                return
            }

            vm.addLike(zoneUrl!!, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun removeLike(postID: String) {
        try {
            val params = mapOf(
                "taskid" to "removelike",
                "postid" to postID
            )

            if (zoneUrl.isNullOrBlank()) {
                return
            }

            vm.removeLike(zoneUrl!!, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openAuthorPosts(
        author: String,
        authorId: String
    ) {
        // A finishing activity returns early. If the fragment is detached, requireActivity throws
        // and the catch absorbs it.
        try {
            if (requireActivity().isFinishing) {
                return
            }

            val i = Intent(requireActivity(), DiscussAuthorPostsActivity::class.java)
            i.putExtra("_EXTRA_AUTHOR_ID", authorId)
            i.putExtra("_EXTRA_AUTHOR_NAME", author)
            i.putExtra("_CALL_FROM", "homeTabFragment")
            requireActivity().startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun unfollowUser(
        id: Int,
        postid: String,
        userId: String
    ) {
        try {
            // Unfollow needs no dialog. Empty reasons and comment go to muteUser, which adds only
            // type=unfollow to the form; id and postid are not used.
            muteUser(userId, "", "unfollow", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun blockUser(
        id: Int,
        postid: String,
        userId: String
    ) {
        try {
            // Opens the report dialog as "block", which gives the heading "Block User" and the
            // server type "block".
            showReportDialog(postid, id, userId, "block")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun reportPost(
        id: Int,
        postID: String,
        userId: String,
        isSpam: Boolean
    ) {
        try {
            // Spam is reported as "content", with the heading "Report Content" and the server type
            // "abuse"; anything else is reported as "abuse", with the heading "Report User".
            if (isSpam) {
                showReportDialog(postID, id, userId, "content")
            } else {
                showReportDialog(postID, id, userId, "abuse")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a dialog over a fixed list of reasons. Each tap toggles a reason both in
     * selectedItems and in the adapter's highlight. Submit sends the reasons joined by commas, the
     * typed text and the type to muteUser.
     */
    fun showReportDialog(
        postId: String,
        position: Int,
        requestedID: String,
        type: String
    ) {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme_Certificate)
        val alertDialog2 = builder.create()
        var selectedItems = java.util.ArrayList<String>()

        val inflater = LayoutInflater.from(requireContext())
        val reportPostDialog = inflater.inflate(R.layout.dialog_report_post, null)

        val recyclerView = reportPostDialog.findViewById<RecyclerView>(R.id.recyclerView)
        var editText = reportPostDialog.findViewById<EditText>(R.id.optionalText)
        val textView = reportPostDialog.findViewById<TextView>(R.id.title)

        // A type outside the three cases leaves the heading empty.
        var heading = ""
        try {
            when (type) {
                "abuse" -> {
                    heading = "Report User"
                }

                "content" -> {
                    heading = "Report Content"
                }

                "block" -> {
                    heading = "Block User"
                }
            }
            textView.text = heading
        } catch (e: Exception) {
            e.printStackTrace()
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        var reasons = listOf(
            "Hate speech or symbols",
            "Nudity or sexual activity",
            "Bullying or harassment",
            "Scam or fraud",
            "False Information",
            "Promotes terrorism",
            "Irrelevant or inappropriate"
        )

        var adapter = SelectableStringAdapter(requireActivity(), reasons)
        recyclerView.adapter = adapter

        recyclerView.addOnItemTouchListener(
            RecyclerItemTouchListener(
                requireActivity(),
                recyclerView, object : OnItemViewListener {
                    override fun onItemView(position: Int, view: View) {
                        // Order follows the taps, not the list. Tapping "Scam or fraud" and then
                        // "Hate speech or symbols" sends "Scam or fraud,Hate speech or symbols";
                        // tapping "Scam or fraud" again drops it, leaving "Hate speech or
                        // symbols".
                        if (selectedItems.contains(reasons.get(position))) {
                            selectedItems.remove(reasons.get(position))
                        } else {
                            selectedItems.add(reasons.get(position))
                        }

                        adapter.toggleSelection(position)
                    }
                }
            )
        )

        val close = reportPostDialog.findViewById<Button>(R.id.btn_submit)

        close.setOnClickListener {
            // requestedID becomes the author id. If no reason is selected, the reason is sent as
            // an empty string.
            muteUser(requestedID, selectedItems.joinToString(","), type, editText.text.toString())
        }

        alertDialog2.setView(reportPostDialog)
        // The dialog can be closed with back or by touching outside it.
        alertDialog2.setCanceledOnTouchOutside(true)
        alertDialog2.setCancelable(true)
        alertDialog2.show()
    }

    override fun submitRating(postID: String, allRatings: String, localCallback: DiscussCallback) {
        try {
            // Stage 11 and ratingPostId are both set before the URL check, so fetchRatings can
            // later request the ratings for this post.
            pendingAction = 11

            val info = mapOf(
                "taskid" to "addratings",
                "postid" to postID,
                "rating" to allRatings
            )

            ratingPostId = postID

            if (zoneUrl.isNullOrBlank()) {
                return
            }

            vm.addRatings(zoneUrl!!, info)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The second parameter is sent as the reason and the third picks the server type. Without a
     * connected network the method shows a toast and returns before the stage changes.
     */
    fun muteUser(userid: String, type: String, action: String, comment: String) {
        try {
            val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.getActiveNetworkInfo()
            if (activeNetwork == null || !activeNetwork.isConnected) {
                Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show()
                return
            }

            val params = mutableMapOf(
                "taskid" to "muteuser",
                "authorid" to userid
            )

            // The display name from LargeDataHandler's home model is added under "c" only when
            // present.
            val dispname = LargeDataHandler.getInstance()?.homeModel?.dispname
            if (dispname != null) {
                params.put("c", dispname)
            }

            // "content" is sent as type=abuse, yet fetchZone still receives "content" as the
            // action. An unknown action adds no type, reason or text at all.
            when (action) {
                "unfollow" -> {
                    params.put("type", "unfollow")
                }

                "abuse" -> {
                    params.put("type", "abuse")
                    params.put("reason", type)
                    params.put("optionaltext", comment)
                }

                "block" -> {
                    params.put("type", "block")
                    params.put("reason", type)
                    params.put("optionaltext", comment)
                }

                "content" -> {
                    params.put("type", "abuse")
                    params.put("reason", type)
                    params.put("optionaltext", comment)
                }
            }

            // Stage 7 is set after the network check but before the URL check.
            pendingAction = 7
            if (zoneUrl.isNullOrBlank()) {
                return
            }

            vm.fetchZone(params, zoneUrl!!, action)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the same four action strings muteUser accepts to a confirmation message; any other
     * string shows nothing.
     */
    fun showActionToast(action: String) {
        when (action) {
            "unfollow" -> {
                Toast.makeText(
                    context,
                    "The user has been unfollowed.",
                    Toast.LENGTH_LONG
                ).show()
            }

            "block" -> {
                Toast.makeText(
                    context,
                    "The user has been blocked.",
                    Toast.LENGTH_LONG
                ).show()
            }

            "abuse" -> {
                Toast.makeText(
                    context,
                    "The post has been reported.",
                    Toast.LENGTH_LONG
                ).show()
            }

            "content" -> {
                Toast.makeText(
                    context,
                    "Content has been reported.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun hidePost(postid: String, isHide: Boolean) {
        try {
            // Hide and unhide share stage 17, which fetchRatings clears back to 0 on the next
            // successful answer.
            pendingAction = 17

            val params = mutableMapOf<String, String>()
            if (isHide) {
                params["taskid"] = "hidepost"
            } else {
                params["taskid"] = "unhidepost"
            }
            params["postid"] = postid

            if (zoneUrl.isNullOrBlank()) {
                return
            }

            vm.hidePost(zoneUrl!!, params)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onRefresh() {
        // A user pull always reloads with refresh true, unlike the first load in initListeners.
        loadZone(true)
    }

    override fun addVote(
        postID: String,
        option: String,
        position: Int,
        localCallback: DiscussCallback
    ) {
        try {
            // Stage 2 is set before the URL check. The item position is passed through to the view
            // model together with the form.
            pendingAction = 2

            val info = mapOf(
                "taskid" to "addvote",
                "postid" to postID,
                "option" to option
            )

            if (zoneUrl.isNullOrBlank()) {
                return
            }

            vm.addVote(zoneUrl!!, info, position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun sharePost(postLink: String) {
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, postLink)
            // Opens the system chooser for plain text. If starting it fails, an event is logged,
            // but only when EventTracker has an instance.
            startActivity(Intent.createChooser(sharingIntent, "Share via..."))
        } catch (e: Exception) {
            e.printStackTrace()
            if (EventTracker.getInstance() != null) {
                EventTracker.logItemEvent(
                    context,
                    "ZoneFragment",
                    "catchAll",
                    "startShareIntent"
                )
            }
        }
    }


    /**
     * Reads "zone_url" from the fragment arguments rather than from the companion's zoneUrl. With
     * no arguments or no such key, no request is made and the spinner is left as it is.
     */
    fun loadZone(refresh: Boolean) {
        val bundle = arguments

        if (bundle != null) {
            val url = bundle.getString("zone_url")
            if (url != null) {
                vm.loadZoneData(refresh, url)
            }
        }
    }

    /**
     * Only stage 11, a failed addratings, shows the toast. Any error resets pendingAction to 0
     * whatever the stage, so a pending rating flow is dropped.
     */
    fun showRatingError() {
        try {
            if (pendingAction == 11) {
                Toast.makeText(
                    context,
                    "Failed to submit ratings.",
                    Toast.LENGTH_SHORT
                ).show()
            }

            pendingAction = 0
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Advances the rating flow on each successful answer. Stage 11 sends getratings for
     * ratingPostId and moves to 12; stage 12 returns to 0; stages 5, 17 and 181 reset to 0; any
     * other stage, such as 2 or 7, is left unchanged. For example, submitRating sets 11, the first
     * success requests ratings and sets 12, and the next success sets 0.
     */
    fun fetchRatings() {
        try {
            if (pendingAction == 11) {
                val params = mapOf(
                    "taskid" to "getratings",
                    "postid" to ratingPostId
                )

                pendingAction = 12

                // The stage is already 12 when a blank zoneUrl stops the fetch, so the next
                // success still returns it to 0.
                if (zoneUrl.isNullOrBlank()) {
                    return
                }

                vm.getRatings(zoneUrl!!, params)
            } else {
                if (pendingAction != 12) {
                    if (pendingAction == 5 || pendingAction == 17 || pendingAction == 181) {
                        pendingAction = 0
                    }
                    return
                }
                pendingAction = 0
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The view changes touch views directly, so callers must be on the main thread.
     */
    fun showZoneData(model: ZoneDataModel) {
        binding.errorLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.VISIBLE
        binding.refreshLayout.isRefreshing = false

        // The list update runs in a separate IO coroutine, so posts can still hold the previous
        // model just after this method returns; afterwards it holds exactly one item.
        CoroutineScope(Dispatchers.IO).launch {
            synchronized(posts) {
                posts.clear()
                posts.add(model)
            }
        }
    }
}
