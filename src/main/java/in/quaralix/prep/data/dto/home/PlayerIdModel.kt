/*
 * Moshi-mapped reply carrying an auth flag and an optional map of event data.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json

class PlayerIdModel {
    @Json(name = "auth")
    var isAuthenticated: String = "-1" //(default -1)

    @Json(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
}
