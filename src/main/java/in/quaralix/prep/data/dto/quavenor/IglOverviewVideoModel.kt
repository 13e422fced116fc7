/*
 * Overview video: a preview image string plus an untyped action payload.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json

class IglOverviewVideoModel {

    @Json(name = "action")
    var action: Any? = null

    @Json(name = "image")
    var image: String = ""
}
