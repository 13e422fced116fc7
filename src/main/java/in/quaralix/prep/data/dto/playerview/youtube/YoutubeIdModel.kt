/*
 * Holds the video id read from the JSON "videoId" key.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

class YoutubeIdModel {
    @Json(name = "videoId")
    var videoId: String? = null
}
