/*
 * Moshi-mapped notification payload with a list of local notifications, an event map and an auth
 * flag defaulting to "-1".
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as CallbackHolder

class LocalNotifcationModel {

    /**
     * Starts as an empty list rather than null.
     */
    @CallbackHolder(name = "local")
    var local_notification = ArrayList<LocalNotifcation>()

    @CallbackHolder(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    @CallbackHolder(name = "auth")
    var isAuthenticated: String = "-1"
}
