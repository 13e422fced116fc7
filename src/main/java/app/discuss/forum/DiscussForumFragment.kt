package app.discuss.forum

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.adapters.DiscussPostAdapter
import app.binding.SwipeRefreshListBinding
import discuss.DiscussCallback
import discuss.DiscussPresenter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.Categories
import `in`.quaralix.prep.data.dto.discuss.LeaderBoard
import `in`.quaralix.prep.data.dto.discuss.PollResult
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import `in`.quaralix.prep.ui.component.login.LoginActivity

/**
 * The discussion feed: posts of one category page by page (categories and the first page come in
 * one answer), or one author's posts, or a single post opened by link. Sort and category pickers,
 * a floating menu to write a post or a poll, and every post action (like, vote, rate, hide, mute).
 */
class DiscussForumFragment : HiltBaseFragment(), SwipeRefreshLayout.OnRefreshListener, DiscussPresenter {

    @JvmField var url: String? = null
    @JvmField var feedTag: String? = null
    @JvmField var progressDialog: ProgressDialog? = null
    @JvmField var isAuthorMode = false
    @JvmField var isPermaMode = false

    /** 0 while categories (with the first page) are awaited, 1 while a further page is. */
    @JvmField var pendingRequest = 0
    @JvmField var newPostCount = 0
    @JvmField var selectedCategoryId = 0
    @JvmField var defaultCategoryId = 0
    @JvmField var accessTime: String? = "0"
    @JvmField var qotdCategoryId = -2
    @JvmField var qotdCategoryName = ""
    @JvmField var categoryIdToName = HashMap<Int, String>()
    @JvmField var categoryNames = ArrayList<String>()
    @JvmField var currentCategoryName: String? = null
    @JvmField var categoryIndex = 0
    @JvmField var reloadPending = false
    @JvmField var shouldRefresh = false
    @JvmField var lastPostId: String? = ""
    @JvmField var loadedCount = 0
    @JvmField var sortIndex = 0
    @JvmField var ratingSortIndex = -1
    @JvmField var sortTaskIds = arrayOf("getlatestposts", "getpopularposts", "getunansweredposts")
    @JvmField var ratingSortTaskIds = arrayOf("gettopratedposts", "getlowratedposts")
    @JvmField var sortLabels = arrayOf("Latest", "Popular", "Unanswered")
    @JvmField var ratingSortLabels = arrayOf("Top rated", "Lowest rated")
    @JvmField var fabMenuOpen = false
    @JvmField var postAdapter: DiscussPostAdapter? = null
    @JvmField val posts = ArrayList<Post>()
    private var scrollListener: EndlessScrollListener? = null
    private val pendingCallbacks = ArrayList<DiscussCallback>()
    private val voteCallbacks = ArrayList<DiscussCallback>()
    private var ratingCallback: DiscussCallback? = null

    override fun getViewModelClass(): Class<*> = DiscussViewModel::class.java

    override fun createBinding(): ViewBinding =
        SwipeRefreshListBinding.inflate(LayoutInflater.from(requireContext()), null, false)

    private val listBinding: SwipeRefreshListBinding
        get() = binding as SwipeRefreshListBinding

    private val discussViewModel: DiscussViewModel
        get() = viewModel as DiscussViewModel

    override fun initViews() {
        val args = arguments
        if (url == null) url = LargeDataHandler.getInstance()!!.discussUrl
        isAuthorMode = args?.getBoolean("is_author_post") == true
        isPermaMode = args?.getBoolean("is_perma") == true || args?.getString("postID") != null
        val b = listBinding
        val layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.layoutManager = layoutManager
        postAdapter = DiscussPostAdapter(requireActivity(), posts, this, feedTag ?: "discussForumFragment")
        b.recyclerView.adapter = postAdapter
        scrollListener = EndlessScrollListener(this, layoutManager)
        b.recyclerView.addOnScrollListener(scrollListener!!)
        b.swipeRefresh.setOnRefreshListener(this)
        b.fab.setOnClickListener(ClickActionListener(this, 1))
        b.leftPanel.setOnClickListener(ClickActionListener(this, 6))
        b.rightPanel.setOnClickListener(ClickActionListener(this, 7))
        b.overlayLayout.setOnClickListener(ClickActionListener(this, 8))
        b.labelOne.setOnClickListener(ClickActionListener(this, 0))
        b.labelTwo.setOnClickListener(ClickActionListener(this, 9))
        b.labelThree.setOnClickListener(ClickActionListener(this, 2))
        b.bottomLayout.setOnClickListener(ClickActionListener(this, 3))
        b.labelTwo.text = sortLabels[sortIndex]
        // A single post or an author's list has no pickers and no new-post menu.
        if (isAuthorMode || isPermaMode || shouldRestrict) {
            b.headerRow.visibility = View.GONE
            b.fab.visibility = View.GONE
        }
    }

    override fun initObservers() {
        val model = discussViewModel
        model.categoryLiveData.observe(viewLifecycleOwner, DiscussResultObserver(this, 2))
        model.postsLiveData.observe(viewLifecycleOwner, DiscussResultObserver(this, 0))
        model.likesLiveData.observe(viewLifecycleOwner, DiscussResultObserver(this, 4))
        model.voteLiveData.observe(viewLifecycleOwner, DiscussResultObserver(this, 9))
        model.tagLiveData.observe(viewLifecycleOwner, DiscussResultObserver(this, 8))
        model.followLiveData.observe(viewLifecycleOwner, DiscussResultObserver(this, 2))
        loadData()
    }

    fun loadData() {
        val args = arguments
        showLoading()
        reloadPending = true
        val postId = args?.getString("postID")
        val authorId = args?.getString("authorID")
        when {
            postId != null -> {
                pendingRequest = 1
                val map = HashMap<String, Any>()
                map["taskid"] = if (postId == "getqotd") "getqotd" else "loadsinglepost"
                map["postid"] = postId
                discussViewModel.loadSinglePost(url!!, map)
            }
            authorId != null -> loadSelfPosts("")
            else -> {
                pendingRequest = 0
                val map = HashMap<String, Any>()
                map["taskid"] = "getcategories"
                args?.getString("categoryID")?.let { map["categoryid"] = it }
                discussViewModel.loadCategories(url!!, map)
            }
        }
    }

    /** One author's posts (or the user's own, for the "all" entry), from lastPostId on. */
    fun loadSelfPosts(lastPostId: String?) {
        pendingRequest = 1
        val map = HashMap<String, Any>()
        map["taskid"] = "loaduserposts"
        map["lastpostid"] = lastPostId ?: ""
        arguments?.getString("authorID")?.let { map["authorid"] = it }
        discussViewModel.deleteData(url!!, map)
    }

    /** Reloads the selected category from the first page with the current sort. */
    private fun loadCategoryPage() {
        showLoading()
        posts.clear()
        postAdapter?.notifyDataSetChanged()
        scrollListener?.resetState()
        lastPostId = ""
        loadedCount = 0
        if (selectedCategoryId == -1) {
            reloadPending = true
            loadSelfPosts("")
            return
        }
        reloadPending = true
        pendingRequest = 1
        val map = HashMap<String, Any>()
        map["taskid"] = if (sortIndex == -1) ratingSortTaskIds[maxOf(ratingSortIndex, 0)] else sortTaskIds[sortIndex]
        map["accesstime"] = accessTime ?: "0"
        map["offset"] = "0"
        map["subcatid"] = selectedCategoryId.toString()
        map["lastpostid"] = ""
        discussViewModel.postData(url!!, map)
    }

    override fun onRefresh() {
        shouldRefresh = true
        posts.clear()
        postAdapter?.notifyDataSetChanged()
        scrollListener?.resetState()
        lastPostId = ""
        loadedCount = 0
        loadData()
    }

    // ---- answers -------------------------------------------------------------------------

    /** A further page (or a single post / an author's posts). */
    fun onListResponse(list: List<Post>) {
        reloadPending = false
        postAdapter?.setLoading(false)
        addPosts(list, !shouldRefresh)
        shouldRefresh = false
    }

    /** The first page, sent inside the categories answer. */
    fun onResponse(firstPage: Array<Post>?) {
        reloadPending = false
        // An action's answer (mute, report...) may carry no page: the list then stays as it is.
        if (firstPage == null) {
            showList()
            return
        }
        currentCategoryName = categoryIdToName[selectedCategoryId]
        categoryIndex = maxOf(0, categoryNames.indexOf(currentCategoryName))
        listBinding.labelOne.text = currentCategoryName ?: getString(R.string.text_all_posts)
        listBinding.labelTwo.text = sortLabels[maxOf(sortIndex, 0)]
        addPosts(firstPage?.toList() ?: emptyList(), false)
        shouldRefresh = false
    }

    fun onResponse(categories: Categories) {
        accessTime = categories.accessTime ?: accessTime
        newPostCount = categories.numnew
        showList()
    }

    /** The user's ratings of a post (getratings), read back once the ratings are stored. */
    fun onResponse(result: Array<String>) {
        ratingCallback?.onActionResult(result.joinToString(","))
        ratingCallback = null
        showList()
    }

    fun onResponse(result: PollResult) {
        // The answer belongs to the oldest vote still waiting: only that card shows it.
        if (voteCallbacks.isNotEmpty()) voteCallbacks.removeAt(0).onPollResult(result)
    }

    /** A vote answered with no poll result: its card stops waiting, so the next result goes to the next vote. */
    fun onVoteFail() {
        if (voteCallbacks.isNotEmpty()) voteCallbacks.removeAt(0)
    }

    fun onResponse(result: LeaderBoard) {
        showList()
    }

    /** A short answer to an action (like, vote, rating, mute, report...). */
    fun onStringResponse(result: String) {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        if (result == "comment.fail.send") {
            Toast.makeText(requireContext(), R.string.discuss_action_failed, Toast.LENGTH_SHORT).show()
        }
        val callbacks = ArrayList(pendingCallbacks)
        pendingCallbacks.clear()
        callbacks.forEach { it.onActionResult(result) }
    }

    fun onFail() {
        reloadPending = false
        postAdapter?.setLoading(false)
        val b = listBinding
        b.swipeRefresh.isRefreshing = false
        b.sideLayout.visibility = View.GONE
        if (posts.isEmpty()) {
            b.recyclerView.visibility = View.GONE
            b.bottomLayout.visibility = View.VISIBLE
        }
    }

    fun redirectToLogin() {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun addPosts(list: List<Post>, append: Boolean) {
        val visible = list.filter { !it.isUnfollowed }
        postAdapter?.setPosts(visible, append)
        loadedCount = posts.size
        if (list.isNotEmpty()) lastPostId = list.last().postId
        showList()
    }

    private fun showLoading() {
        val b = listBinding
        b.sideLayout.visibility = View.VISIBLE
        b.bottomLayout.visibility = View.GONE
        b.emptyLayout.visibility = View.GONE
    }

    private fun showList() {
        val b = listBinding
        b.swipeRefresh.isRefreshing = false
        b.sideLayout.visibility = View.GONE
        b.bottomLayout.visibility = View.GONE
        b.recyclerView.visibility = View.VISIBLE
        b.emptyLayout.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
    }

    // ---- floating menu and pickers ----------------------------------------------------------

    fun closeFabMenu() {
        fabMenuOpen = false
        val b = listBinding
        b.overlayLayout.visibility = View.GONE
        b.leftPanel.animate().alpha(0f).setDuration(150).setListener(AnimationEndListener(this, 0))
        b.rightPanel.animate().alpha(0f).setDuration(150)
    }

    fun openCreatePost(isMcq: Boolean?) {
        closeFabMenu()
        val intent = Intent(requireContext(), CreatePostBase::class.java)
        intent.putStringArrayListExtra("_EXTRA_categories", ArrayList(categoryNames))
        intent.putExtra("_EXTRA_categoriesMap", HashMap(categoryIdToName))
        intent.putExtra("_EXTRA_spinnerPos", categoryIndex)
        intent.putExtra("_EXTRA_isMcq", isMcq == true)
        startActivity(intent)
    }

    /** Asks to accept the forum's terms before the first post; accepting opens the editor. */
    fun showBlockDialog(isMcq: Boolean) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.discuss_terms_title)
            .setMessage(R.string.discuss_terms_message)
            .setPositiveButton(R.string.discuss_accept) { d, _ ->
                requireContext().getSharedPreferences("LoginPref", 0).edit()
                    .putBoolean("privacyAccepted", true).apply()
                d.dismiss()
                openCreatePost(isMcq)
            }
            .setNegativeButton(android.R.string.cancel) { d, _ ->
                d.dismiss()
                closeFabMenu()
            }
            .create()
        dialog.show()
    }

    // ---- post actions (DiscussPresenter) ------------------------------------------------------

    private fun taskMap(taskId: String, vararg pairs: Pair<String, String>): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["taskid"] = taskId
        pairs.forEach { map[it.first] = it.second }
        return map
    }

    /** Mutes (or reports, blocks, unfollows) a user; the backend's answer names the action. */
    private fun sendUserAction(type: String, postId: String, userId: String, reason: String) {
        progressDialog = ProgressDialog(requireContext())
        progressDialog!!.show()
        discussViewModel.muteUser(url!!, taskMap("muteuser", "postid" to postId, "type" to type, "authorid" to userId, "reason" to reason), userId)
    }

    fun muteUser(postId: String, option: String, userId: String, reason: String) {
        sendUserAction("block", postId, userId, "$option $reason".trim())
        posts.removeAll { it.userid == userId }
        postAdapter?.notifyDataSetChanged()
    }

    override fun addLike(postID: String) = discussViewModel.addLike(url!!, taskMap("addlike", "postid" to postID))

    override fun removeLike(postID: String) = discussViewModel.removeLike(url!!, taskMap("removelike", "postid" to postID))

    override fun addVote(postID: String, option: String, index: Int, localCallback: DiscussCallback) {
        voteCallbacks.add(localCallback)
        discussViewModel.voteOnPoll(url!!, taskMap("addvote", "postid" to postID, "option" to option), index)
    }

    override fun submitRating(postID: String, allRatings: String, localCallback: DiscussCallback) {
        // Once the backend has stored them, the post's ratings are read back for its card.
        pendingCallbacks.add(object : DiscussCallback {
            override fun onActionResult(result: String?) {
                ratingCallback = localCallback
                discussViewModel.getRatings(url!!, taskMap("getratings", "postid" to postID))
            }
        })
        discussViewModel.submitRating(url!!, taskMap("addratings", "postid" to postID, "rating" to allRatings))
    }

    /** Hide and unhide go, like Home's and the zone's, through the comment call; only the taskid tells them apart. */
    override fun hidePost(postid: String, hide: Boolean) =
        discussViewModel.fetchData(url!!, mapOf("taskid" to if (hide) "hidepost" else "unhidepost", "postid" to postid))

    override fun followUser(position: Int, postid: String?, userId: String?) {
        sendUserAction("follow", postid ?: "", userId ?: "", "")
        posts.filter { it.userid == userId }.forEach { it.isUnfollowed = false }
        postAdapter?.notifyDataSetChanged()
    }

    override fun unfollowUser(position: Int, postid: String, userId: String) {
        sendUserAction("unfollow", postid, userId, "")
        posts.filter { it.userid == userId }.forEach { it.isUnfollowed = true }
        postAdapter?.notifyDataSetChanged()
    }

    /** From the post menu: true reports the post, false blocks its author. */
    override fun updateUserStatus(position: Int, postid: String?, userId: String?, report: Boolean) {
        if (report) {
            reportPost(position, postid ?: "", userId ?: "", false)
        } else {
            blockUser(position, postid ?: "", userId ?: "")
        }
    }

    override fun blockUser(position: Int, postid: String, userId: String) {
        showMuteDialog(postid, userId)
    }

    override fun reportPost(position: Int, postID: String, userId: String, reportContent: Boolean) =
        sendUserAction(if (reportContent) "content" else "abuse", postID, userId, "")

    override fun openAuthorPosts(author: String, authorId: String) {
        val intent = Intent(requireContext(), DiscussAuthorPostsActivity::class.java)
        intent.putExtra("_EXTRA_AUTHOR_ID", authorId)
        intent.putExtra("_EXTRA_AUTHOR_NAME", author)
        intent.putExtra("_CALL_FROM", feedTag ?: "discussForumFragment")
        startActivity(intent)
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    override fun sharePost(postLink: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, postLink)
        startActivity(Intent.createChooser(intent, null))
    }

    /** The mute dialog: a reason picked from a list, an optional note, then SubmitClickListener. */
    private fun showMuteDialog(postId: String, userId: String) {
        val options = arrayOf("")
        val reasons = resources.getStringArray(R.array.discuss_mute_reasons)
        val reasonInput = EditText(requireContext())
        val dialog = androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setTitle(R.string.discuss_mute_title)
            .setSingleChoiceItems(reasons, -1) { _, which -> options[0] = reasons[which] }
            .setView(reasonInput)
            .setPositiveButton(R.string.discuss_mute, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                SubmitClickListener(this, options, "", 0, postId, userId, reasonInput, dialog)
            )
        }
        dialog.show()
    }

    companion object {
        /** Set by the hosts before a fragment is made: a restricted feed has no new-post menu. */
        @JvmField var shouldRestrict = false

        @JvmStatic
        fun newInstance(url: String?): DiscussForumFragment {
            val fragment = DiscussForumFragment()
            fragment.url = url
            return fragment
        }

        @JvmStatic
        fun newInstanceForPost(postId: String?, category: String?, restrict: Boolean, isPrivate: Boolean): DiscussForumFragment {
            shouldRestrict = restrict
            val fragment = DiscussForumFragment()
            val bundle = Bundle()
            bundle.putString("postID", postId)
            bundle.putString("postCategory", category)
            bundle.putBoolean("shouldRestrict", restrict)
            bundle.putBoolean("is_perma", true)
            bundle.putBoolean("isPrivatePost", isPrivate)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun showFabMenu(fragment: DiscussForumFragment) {
            fragment.fabMenuOpen = true
            val b = fragment.binding as SwipeRefreshListBinding
            b.overlayLayout.visibility = View.VISIBLE
            b.leftPanel.visibility = View.VISIBLE
            b.rightPanel.visibility = View.VISIBLE
            b.leftPanel.alpha = 0f
            b.rightPanel.alpha = 0f
            b.leftPanel.animate().alpha(1f).setDuration(150).setListener(null)
            b.rightPanel.animate().alpha(1f).setDuration(150)
        }

        /**
         * type 1 picks a category, type 2 a sort order; the label shows the choice and the first
         * page is loaded again.
         */
        @JvmStatic
        fun showRadioOptions(fragment: DiscussForumFragment, type: Int, label: TextView, options: Array<String>, selected: String) {
            AlertDialog.Builder(fragment.requireContext())
                .setSingleChoiceItems(options, options.indexOf(selected)) { dialog, which ->
                    val choice = options[which]
                    label.text = choice
                    if (type == 1) {
                        fragment.categoryIndex = which
                        fragment.currentCategoryName = choice
                        fragment.selectedCategoryId =
                            fragment.categoryIdToName.entries.firstOrNull { it.value == choice }?.key ?: -1
                        // In the question-of-the-day category the rating sorts apply.
                        if (fragment.selectedCategoryId == fragment.qotdCategoryId) {
                            fragment.sortIndex = -1
                            fragment.ratingSortIndex = 0
                            fragment.listBinding.labelTwo.text = fragment.ratingSortLabels[0]
                        } else if (fragment.sortIndex == -1) {
                            fragment.sortIndex = 0
                            fragment.ratingSortIndex = -1
                            fragment.listBinding.labelTwo.text = fragment.sortLabels[0]
                        }
                    } else if (fragment.sortIndex == -1) {
                        fragment.ratingSortIndex = which
                    } else {
                        fragment.sortIndex = which
                    }
                    dialog.dismiss()
                    fragment.loadCategoryPage()
                }
                .show()
        }
    }
}
