package comment

/**
 * What a screen hosting a post's comments does for them: show a comment's image full screen, and
 * carry out an action (by name) on one comment.
 */
interface CommentCallback {
    fun openFullScreenImage(imageURL: String?)
    fun handleCommentAction(commentId: String?, action: String?)
}
