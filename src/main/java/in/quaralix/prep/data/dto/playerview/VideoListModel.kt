/*
 * Holds video list data read from JSON, using @Json names to map keys such as "videos", "auth",
 * "agent", "ctinfo" and "firebasedata" onto properties.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.FirebaseData

class VideoListModel {
    /**
     * Each entry is itself a list of strings. The property stays null when the key is absent.
     */
    @Json(name = "videos")
    var videosList: List<List<String>>? = null

    /**
     * "auth" and "agent" start as the string "-1" and keep it unless the JSON sets them.
     */
    @Json(name = "auth")
    var isAuthenticated = "-1"

    @Json(name = "agent")
    var userAgent = "-1"

    @Json(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    @Json(name = "firebasedata")
    var firebaseData: FirebaseData? = null
}
