/*
 * Wraps one non-null BaseStringArrayDiscuss with data-class equality and copy.
 */
package `in`.quaralix.prep.data.dto.discuss

data class BaseStringArrayDiscussResponse
    (
    val baseStringArrayDiscuss: BaseStringArrayDiscuss
)
