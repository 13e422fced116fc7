/*
 * Holds one required BaseStringDiscuss value, with data-class equality and copy.
 */
package `in`.quaralix.prep.data.dto.discuss

data class BaseStringDiscussResponse(
    val baseStringDiscuss: BaseStringDiscuss,
)
