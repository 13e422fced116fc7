/*
 * Wraps one non-null BaseCategoryDiscuss with data-class equality and copy.
 */
package `in`.quaralix.prep.data.dto.discuss

data class BaseCategoryDiscussResponse
    (
    val baseCategoryDiscuss: BaseCategoryDiscuss
)
