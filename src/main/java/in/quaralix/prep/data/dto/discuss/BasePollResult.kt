/*
 * Moshi envelope carrying one nullable PollResult and an untyped ctinfo map.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as i

class BasePollResult {
    @i(name = "result")
    var result: PollResult? = null

    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
}
