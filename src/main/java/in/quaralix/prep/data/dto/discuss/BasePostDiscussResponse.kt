/*
 * Wraps one non-null BasePostDiscuss with data-class equality and copy.
 */
package `in`.quaralix.prep.data.dto.discuss

data class BasePostDiscussResponse
    (
    val basePostResponse: BasePostDiscuss
)
