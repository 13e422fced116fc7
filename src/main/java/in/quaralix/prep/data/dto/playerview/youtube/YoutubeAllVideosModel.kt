/*
 * Holds the grouped video reply: tab groups under "itemlist", plus a logo, a channel name under
 * "channel", and the "ctinfo" map.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

//model to pass the all video api
class YoutubeAllVideosModel {
    @Json(name = "itemlist")
    var itemlist: List<YoutubeAllVideosItem>? = null

    @Json(name = "logo")
    var logo: String? = null

    @Json(name = "channel")
    var channelname: String? = null

    /**
     * This keeps the string "-1" unless the JSON supplies "auth".
     */
    @Json(name = "auth")
    var isAuthenticated = "-1"

    @Json(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
}
