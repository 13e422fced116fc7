package discuss

/**
 * The screen behind a list of forum posts: the post adapter and its menus call these for every
 * action on a post. Screens implement the actions they offer; the others do nothing.
 */
interface DiscussPresenter {
    fun addLike(postID: String) {}
    fun removeLike(postID: String) {}
    fun addVote(postID: String, option: String, index: Int, localCallback: DiscussCallback) {}
    fun submitRating(postID: String, allRatings: String, localCallback: DiscussCallback) {}
    fun hidePost(postid: String, hide: Boolean) {}
    fun followUser(position: Int, postid: String?, userId: String?) {}
    fun unfollowUser(position: Int, postid: String, userId: String) {}
    /** The post menu's Report (true) and Block (false). */
    fun updateUserStatus(position: Int, postid: String?, userId: String?, report: Boolean) {
        if (report) reportPost(position, postid ?: "", userId ?: "", false) else blockUser(position, postid ?: "", userId ?: "")
    }
    fun blockUser(position: Int, postid: String, userId: String) {}
    fun reportPost(position: Int, postID: String, userId: String, reportContent: Boolean) {}
    fun openAuthorPosts(author: String, authorId: String) {}
    fun openUrl(url: String) {}
    fun sharePost(postLink: String) {}
    fun setLoadingVisible(visible: Boolean) {}
    fun onLoadingChanged(isLoading: Boolean) {}
}
