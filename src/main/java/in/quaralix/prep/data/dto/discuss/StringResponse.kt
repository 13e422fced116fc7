/*
 * Wraps one non-null string value in an immutable data class.
 */
package `in`.quaralix.prep.data.dto.discuss

data class StringResponse(val stringvalue: String)
