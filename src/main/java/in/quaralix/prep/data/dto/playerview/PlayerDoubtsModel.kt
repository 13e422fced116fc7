/*
 * Moshi-mapped doubt pair of content and response strings, both defaulting to empty.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class PlayerDoubtsModel {

    @Json(name = "content")
    var content:String = ""

    @Json(name = "response")
    var response:String = ""



}
