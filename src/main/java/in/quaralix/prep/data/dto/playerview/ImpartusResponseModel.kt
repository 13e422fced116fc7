/*
 * Holds a player response read from the JSON keys url, auth, ctinfo and firebasedata. It has a web
 * view URL, an auth string defaulting to "-1", an event map and Firebase data.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.FirebaseData

class ImpartusResponseModel{
    @Json(name = "url")
     var webviewUrl: String? = null

    @Json(name = "auth")
     var isAuthenticated: String = "-1"

    @Json(name = "ctinfo")
    var cleverTapEvents : Map<String, Any>? = null

    @Json(name = "firebasedata")
    var firebaseData : FirebaseData? = null

    fun setCleverTapEvents(cleverTapEvents: HashMap<String, Any>){
        this.cleverTapEvents = cleverTapEvents
    }
}
