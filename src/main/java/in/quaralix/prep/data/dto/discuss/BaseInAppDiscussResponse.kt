/*
 * Wraps one non-null BaseInAppDiscuss with data-class equality and copy.
 */
package `in`.quaralix.prep.data.dto.discuss

data class BaseInAppDiscussResponse
    (
    val baseInAppDiscuss: BaseInAppDiscuss
)
