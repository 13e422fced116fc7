/*
 * Carries a ping URL and a time interval, defaulting to an empty string and -1.
 */
package `in`.quaralix.prep.data.dto.ping

import com.squareup.moshi.Json

class AppPingModel {

    @Json(name = "pingurl")
    var pingurl: String = ""

    @Json(name = "timeinterval")
    var timeinterval: Int = -1
}
