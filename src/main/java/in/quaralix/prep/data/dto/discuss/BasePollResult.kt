package `in`.quaralix.prep.data.dto.discuss

import A8.i

/**
 * Both fields stay null when the response omits their keys.
 */
class BasePollResult {
    @i(name = "result")
    var result: PollResult? = null

    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
}
