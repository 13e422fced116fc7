/*
 * Maps the live class payload of course tabs, Firebase data, an event map and subscription
 * details.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.FirebaseData

class LiveClassDataModel {
    @Json(name = "courses")
    var courses: List<LiveCourseTabModel>? = null

    @Json(name = "firebasedata")
    var firebaseData: FirebaseData? = null

    @Json(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    @Json(name = "subdata")
    var subscriptionData: LiveClassSubscriptionData? = null

    /**
     * String auth flag, "-1" when the key is absent.
     */
    @Json(name = "auth")
    var isAuthenticated: String = "-1"



}
