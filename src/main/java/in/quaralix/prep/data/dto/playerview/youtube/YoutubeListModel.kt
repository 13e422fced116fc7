/*
 * Holds a flat video reply: a logo, a channel name, the "ctinfo" map and the VideoInfo entries
 * under "items".
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

// model to pass the list of video data
class YoutubeListModel {
    @Json(name = "logo")
    var logo: String? = null

    @Json(name = "channel")
    var channelname: String? = null

    @Json(name = "auth")
    var isAuthenticated = "-1"

    @Json(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    @Json(name = "items")
    var videoListInfo: List<VideoInfo>? = null

    /**
     * "auth" defaults to "-1" and "doubts" defaults to -1; each keeps that value unless the JSON
     * supplies the key.
     */
    @Json(name = "doubts")
    var doubts = -1
}
