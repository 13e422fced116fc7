/*
 * Moshi envelope carrying a single nullable string result and an untyped ctinfo map.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as i

class BaseStringDiscuss {
    @i(name = "result")
    var result: String? = null

    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
}
