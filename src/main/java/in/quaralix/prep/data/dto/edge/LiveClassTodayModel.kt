/*
 * Maps today's live class payload of all classes, a subject filter list, payment info, an event
 * map and Firebase data.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.FirebaseData

class LiveClassTodayModel {
    @Json(name = "allclasses")
    var allClassesList: List<TodayAllClassModel> = emptyList()

    @Json(name = "firebasedata")
    var firebaseData: FirebaseData? = null

    @Json(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    @Json(name = "paymentinfo")
    var paymentinfo:List<Any>? = null

    /**
     * The "subjectslist" key is read into filter.
     */
    @Json(name = "subjectslist")
    var filter: List<String> = emptyList()

    /**
     * Defaults to 1 when the premium key is absent.
     */
    @Json(name = "premium")
    var premium: Int = 1

    @Json(name = "auth")
    var isAuthenticated: String = "-1"
}
