/*
 * Moshi envelope adding a nullable Post list to what CommonDataObjects declares.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.CommonDataObjects

class BasePostDiscuss : CommonDataObjects() {
    @Json(name = "result")
    var result: List<Post>? = null
}
