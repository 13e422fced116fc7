/*
 * Wraps one non-null BasePollResult with data-class equality and copy.
 */
package `in`.quaralix.prep.data.dto.discuss

data class BasePollResultResponse
    (
    val basePollResult: BasePollResult
)
