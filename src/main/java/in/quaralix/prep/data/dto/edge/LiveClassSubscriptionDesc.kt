/*
 * Maps one subscription item's text and icon, both empty by default.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json

class LiveClassSubscriptionDesc {

    @Json(name = "itemtext")
    var descTitle: String = ""

    @Json(name = "itemicon")
    var decIcon: String = ""
}
