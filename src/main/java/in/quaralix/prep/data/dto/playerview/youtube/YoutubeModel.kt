/*
 * Holds YoutubeItemModel entries from "items", along with an "auth" string that defaults to "-1"
 * and the "ctinfo" map.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json
import java.util.ArrayList

class YoutubeModel {
    @Json(name = "items")
    var items: ArrayList<YoutubeItemModel>? = null

    @Json(name = "auth")
    var isAuthenticated = "-1"

    @Json(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
}
