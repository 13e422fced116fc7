/*
 * Groups a tab name with the VideoInfo entries listed under that tab's "items" key.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

class YoutubeAllVideosItem {

    @Json(name = "tabname")
    var tabname: String? = null

    @Json(name = "items")
    var allVideosItem: List<VideoInfo>? = null
}
