/*
 * Mirrors one-letter JSON keys: c, ct, q and s start null, while o starts as an empty list.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class QData {

    @Json(name = "c")
    var c:Int? = null

    @Json(name = "ct")
    var ct: String ?= null

    @Json(name = "q")
    var q: String ?= null

    @Json(name = "s")
    var s: String ?= null

    @Json(name = "o")
    var o: List<String> = java.util.ArrayList<String>()


}
