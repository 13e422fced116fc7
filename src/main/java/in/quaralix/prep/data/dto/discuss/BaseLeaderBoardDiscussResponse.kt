/*
 * Wraps one non-null BaseLeaderBoardDiscuss with data-class equality and copy.
 */
package `in`.quaralix.prep.data.dto.discuss

data class BaseLeaderBoardDiscussResponse
    (
    val baseLeaderBoardDiscuss: BaseLeaderBoardDiscuss
)
