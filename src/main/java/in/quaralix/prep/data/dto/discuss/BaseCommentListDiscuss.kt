/*
 * Moshi envelope carrying a nullable list of CommonComment plus an untyped ctinfo map.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as i

class BaseCommentListDiscuss {
    @i(name = "result")
    var result: List<CommonComment>? = null

    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
}
