/*
 * Open base class whose auth flag, Firebase data and event map Moshi fills from shared JSON keys.
 */
package `in`.quaralix.prep.data.dto

import com.squareup.moshi.Json as i

open class CommonDataObjects {
    @i(name = "auth")
    var isAuthenticated = "-1"
    @i(name = "firebasedata")
    var firebaseData: FirebaseData? = null

    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
}
