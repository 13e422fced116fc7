package app.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.currentaffairs.DispatchingClickListener
import app.discuss.adapter.CommentHighlightAdapter
import app.discuss.callback.VoteCallback
import app.tasks.RatingSubmitListener
import com.bumptech.glide.Glide
import discuss.DiscussCallback
import discuss.DiscussPresenter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.dto.discuss.PollResult
import `in`.quaralix.prep.ui.component.discuss.DiscussCommentActivity
import `in`.quaralix.prep.ui.component.discuss.FullScreenImageActivity
import `in`.quaralix.prep.views.MaterialLetterIcon

/**
 * The forum's post list: one card per post (author, text, image, poll options, likes, comments and
 * a menu), and a loading row at the end while the next page is on its way. Every action goes to
 * the presenter, the screen that shows the list.
 */
class DiscussPostAdapter(
    val context: Context,
    val posts: ArrayList<Post>,
    val presenter: DiscussPresenter,
    private val from: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var popupMenu: PopupMenu
    var isMine = false
    var isAdmin = false
    private var loading = false

    /** Sends a post's ratings ("r1,r2,...") through the presenter. */
    val postAction = PostAction()

    inner class PostAction {
        fun submit(postId: String?, ratings: String, callback: DiscussCallback) {
            presenter.submitRating(postId ?: "", ratings, callback)
        }
    }

    /** The screen hosting the list; poll result lists are built on it. */
    val mode: Activity get() = context as Activity

    /** Sends a poll vote ("1" for the first option) through the presenter. */
    val voteService = VoteService()

    inner class VoteService {
        fun submitVote(postId: String?, option: String, position: Int, callback: VoteCallback) {
            presenter.addVote(postId ?: "", option, position, object : DiscussCallback {
                override fun onActionResult(result: String?) = callback.onVoteResult(position, result)
            })
        }
    }

    val gestureDetector = GestureDetector(context, GestureDetector.SimpleOnGestureListener())

    fun callFrom(): String = from

    class PostHolder(view: View) : RecyclerView.ViewHolder(view) {
        val authorName: TextView = view.findViewById(R.id.author_name)
        val postDate: TextView = view.findViewById(R.id.post_date)
        val badge: TextView = view.findViewById(R.id.post_badge)
        val content: TextView = view.findViewById(R.id.post_content)
        val image: ImageView = view.findViewById(R.id.post_image)
        val pollOptions: LinearLayout = view.findViewById(R.id.poll_options)
        val likeButton: TextView = view.findViewById(R.id.like_button)
        val commentButton: TextView = view.findViewById(R.id.comment_button)
        val menuButton: ImageView = view.findViewById(R.id.menu_button)
        val hiddenLabel: TextView = view.findViewById(R.id.hidden_label)
        val rateButton: TextView = view.findViewById(R.id.rate_button)
    }

    class FooterHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = posts.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < posts.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            PostHolder(inflater.inflate(R.layout.item_discuss_post, parent, false))
        } else {
            FooterHolder(inflater.inflate(R.layout.item_discuss_loading, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PostHolder) return
        val post = posts[position]
        holder.authorName.text = post.username ?: ""
        holder.postDate.text = post.createdHour ?: post.created ?: ""
        holder.authorName.setOnClickListener {
            openProfile(post.username, post.userid)
        }
        // The author's forum badge opens the leaderboard with the author's card.
        holder.badge.text = post.badge?.badge ?: ""
        holder.badge.visibility = if (post.badge != null) View.VISIBLE else View.GONE
        holder.badge.setOnClickListener(DialogClickListener(this, 0, post))
        // A hidden post, or one whose author was unfollowed, shows only a line that undoes it.
        if (post.isHide || post.isUnfollowed) {
            holder.hiddenLabel.visibility = View.VISIBLE
            holder.content.visibility = View.GONE
            holder.hiddenLabel.setText(if (post.isUnfollowed) R.string.discuss_author_unfollowed else R.string.discuss_post_hidden)
            holder.hiddenLabel.setOnClickListener(PostClickListener(this, post, holder, if (post.isUnfollowed) 0 else 1))
        } else {
            holder.hiddenLabel.visibility = View.GONE
            holder.content.visibility = View.VISIBLE
        }
        val html = post.postHtml ?: ""
        holder.content.text = Html.fromHtml(html.replace(Regex("<img[^>]*>"), ""), Html.FROM_HTML_MODE_LEGACY)
        val imageUrl = Regex("<img[^>]*src=\"([^\"]+)\"").find(html)?.groupValues?.get(1)
        if (imageUrl != null) {
            holder.image.visibility = View.VISIBLE
            Glide.with(context).load(imageUrl).into(holder.image)
            holder.image.setOnClickListener {
                val intent = Intent(context, FullScreenImageActivity::class.java)
                intent.putExtra("image", imageUrl)
                context.startActivity(intent)
            }
        } else {
            holder.image.visibility = View.GONE
        }
        bindPoll(holder, post)
        if (post.isHide || post.isUnfollowed) {
            holder.image.visibility = View.GONE
            holder.pollOptions.visibility = View.GONE
        }
        val liked = post.liked == 1
        holder.likeButton.text = context.getString(
            if (liked) R.string.discuss_unlike_count else R.string.discuss_like_count, post.numLikes ?: 0
        )
        holder.likeButton.setOnClickListener {
            val count = post.numLikes ?: 0
            // The count changes at once; the backend is told through the presenter.
            if (post.liked == 1) {
                post.liked = 0
                post.numLikes = maxOf(0, count - 1)
                presenter.removeLike(post.postId ?: "")
            } else {
                post.liked = 1
                post.numLikes = count + 1
                presenter.addLike(post.postId ?: "")
            }
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        // A ratable post opens the five-bar rating dialog; the user's ratings, once read back, show on the card.
        holder.rateButton.visibility = if (post.ratable == 1) View.VISIBLE else View.GONE
        val mine = post.userRatings
        holder.rateButton.text = if (mine == null) context.getString(R.string.discuss_rate) else context.getString(R.string.discuss_your_rating, mine.joinToString(", "))
        holder.rateButton.setOnClickListener(DispatchingClickListener(this, 5, RatingSubmitListener(this, post, object : DiscussCallback {
            override fun onActionResult(result: String?) {
                post.userRatings = result?.split(",")?.toTypedArray()
                notifyItemChanged(posts.indexOf(post))
            }
        })))
        holder.commentButton.text = context.getString(R.string.discuss_comment_count, post.numComments ?: 0)
        holder.commentButton.setOnClickListener {
            val intent = Intent(context, DiscussCommentActivity::class.java)
            intent.putExtra("_EXTRA_POST_ID", post.postId)
            context.startActivity(intent)
        }
        holder.menuButton.setOnClickListener { v ->
            popupMenu = PopupMenu(context, v)
            popupMenu.inflate(if (post.reported == 1) R.menu.popup_report_post else R.menu.popup_post)
            popupMenu.setOnMenuItemClickListener(PostMenuListener(holder.bindingAdapterPosition, this, post))
            popupMenu.show()
        }
    }

    /** Poll options are buttons until the user has voted; then each shows its share of votes. */
    private fun bindPoll(holder: PostHolder, post: Post) {
        holder.pollOptions.removeAllViews()
        val options = post.pollOptsArray ?: post.pollOptions?.split("|")?.filter { it.isNotBlank() }?.toTypedArray()
        if (options.isNullOrEmpty()) {
            holder.pollOptions.visibility = View.GONE
            return
        }
        holder.pollOptions.visibility = View.VISIBLE
        val percents = post.pollResult?.perc ?: post.voteResult?.removeSurrounding("[", "]")?.split(", ")
        options.forEachIndexed { index, option ->
            val button = Button(context)
            button.isAllCaps = false
            if (post.voted > 0 && percents != null && index < percents.size) {
                button.text = context.getString(R.string.discuss_poll_result, option, percents[index])
                button.isClickable = false
                // as the first-commit results view (CommentHighlightAdapter) paints them: copt (1-based, 0 none known) green, the user's other choice red
                val copt = post.pollResult?.copt ?: 0
                if (copt > 0 && (index + 1 == copt || index + 1 == post.voted)) button.backgroundTintList = android.content.res.ColorStateList.valueOf(context.getColor(if (index + 1 == copt) R.color.discuss_poll_right else R.color.discuss_poll_wrong))
            } else {
                button.text = option
                button.setOnClickListener {
                    presenter.addVote(post.postId ?: "", (index + 1).toString(), index, object : DiscussCallback {
                        override fun onActionResult(result: String?) {}
                        override fun onPollResult(result: PollResult) {
                            post.voted = index + 1
                            post.pollResult = result
                            notifyItemChanged(posts.indexOf(post))
                        }
                    })
                }
            }
            holder.pollOptions.addView(button)
        }
    }

    /**
     * Binds a poll card: the author header, the question, and either the option list (before
     * voting) or the results with the chosen option's share and the vote count.
     */
    fun bindPollViews(
        subtitleView: TextView, letterIcon: MaterialLetterIcon, timerView: TextView, tagsView: TextView,
        questionText: TextView, optionsLayout: RelativeLayout, resultsLayout: RelativeLayout,
        pollIcon: ImageView, votesText: TextView, votesPercentText: TextView, timeText: TextView,
        countText: TextView, showResults: Boolean, optionsList: RecyclerView, badgeView: ImageView,
        footerLayout: RelativeLayout, post: Post, position: Int, fromVote: Boolean,
        header: RelativeLayout, titleView: TextView, iconView: ImageView
    ) {
        val name = post.username ?: ""
        titleView.text = name
        letterIcon.setLetter(name.take(1).uppercase())
        subtitleView.text = post.createdHour ?: post.created ?: ""
        timerView.text = post.createdHour ?: ""
        tagsView.text = post.category ?: ""
        header.setOnClickListener { openProfile(post.username, post.userid) }
        iconView.visibility = if (post.badge != null) View.VISIBLE else View.GONE
        iconView.setOnClickListener(DialogClickListener(this, 0, post))
        badgeView.visibility = if (isAdmin) View.VISIBLE else View.GONE
        footerLayout.visibility = View.VISIBLE
        questionText.text = Html.fromHtml(post.postHtml ?: "", Html.FROM_HTML_MODE_LEGACY)
        val result = post.pollResult
        if (post.voted > 0 && result != null && (showResults || fromVote)) {
            optionsLayout.visibility = View.GONE
            resultsLayout.visibility = View.VISIBLE
            pollIcon.visibility = View.VISIBLE
            val counts = result.nv ?: emptyList()
            val chosen = post.voted - 1
            countText.text = counts.sum().toString()
            votesText.text = post.pollOptsArray?.getOrNull(chosen) ?: ""
            votesPercentText.text = result.perc?.getOrNull(chosen) ?: ""
            optionsList.adapter = CommentHighlightAdapter(
                mode, post.pollOptsArray as Array<String?>?, result, post.voted, true
            )
        } else {
            optionsLayout.visibility = View.VISIBLE
            resultsLayout.visibility = View.GONE
            pollIcon.visibility = View.GONE
        }
        timeText.text = post.createdHour ?: post.created ?: ""
        if (position in posts.indices && posts[position] !== post) posts[position] = post
    }

    fun setLoading(isLoading: Boolean) {
        if (loading == isLoading) return
        loading = isLoading
        if (isLoading) notifyItemInserted(posts.size) else notifyItemRemoved(posts.size)
    }

    /** Redraws one row after its hide flag changed. */
    fun hideItem(position: Int) {
        if (position in posts.indices) notifyItemChanged(position)
    }

    fun openProfile(username: String?, userId: String?) {
        presenter.openAuthorPosts(username ?: "", userId ?: "")
    }

    /** Opens the comments of a post when its card is tapped. */
    fun handlePostClick(payload: Any?, post: Post, expanded: Boolean, recyclerView: RecyclerView) {
        val intent = Intent(context, DiscussCommentActivity::class.java)
        intent.putExtra("_EXTRA_POST_ID", post.postId)
        context.startActivity(intent)
    }

    fun setPosts(newPosts: List<Post>, append: Boolean) {
        if (!append) posts.clear()
        posts.addAll(newPosts)
        notifyDataSetChanged()
    }

    @Suppress("unused")
    private fun touch(event: MotionEvent) = gestureDetector.onTouchEvent(event)
}
