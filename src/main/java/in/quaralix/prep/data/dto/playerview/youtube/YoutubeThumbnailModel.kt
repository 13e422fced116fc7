/*
 * Moshi maps a thumbnail's "medium" JSON object here; null until set.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

class YoutubeThumbnailModel {
    @Json(name = "medium")
    var youtubeMediumModel: YoutubeMediumModel? = null
}
