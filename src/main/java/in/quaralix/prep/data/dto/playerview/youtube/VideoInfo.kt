/*
 * Describes one video entry read from JSON, with "payurl" mapped to payUrl and all other text
 * fields kept as nullable strings.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

//information of video list
class VideoInfo {
    @Json(name = "videoid")
    var videoid: String? = null

    /**
     * This is an integer that stays -1 unless the JSON supplies "doubts".
     */
    @Json(name = "doubts")
    var doubts = -1

    @Json(name = "thumbnail")
    var thumbnail: String? = null

    @Json(name = "title")
    var title: String? = null

    @Json(name = "publishedAt")
    var publishedAt: String? = null

    @Json(name = "duration")
    var duration: String? = null

    @Json(name = "payurl")
    var payUrl: String? = null
}
