/*
 * Wraps one non-null BaseCommentListDiscuss with data-class equality and copy.
 */
package `in`.quaralix.prep.data.dto.discuss

data class BaseCommentListDiscussResponse
    (
    val baseCommentListDiscuss: BaseCommentListDiscuss
)
