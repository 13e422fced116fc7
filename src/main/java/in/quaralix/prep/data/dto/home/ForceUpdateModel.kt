/*
 * Carries an auth status, an event map and an update key parsed from JSON.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as JsonName

class ForceUpdateModel {
    @JsonName(name = "auth")
    var isAuthenticated: String = "-1"

    @JsonName(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    @JsonName(name = "update")
    var forceUpdateKey: String? = null
}
