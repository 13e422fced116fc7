/*
 * Holds a single image URL read from the JSON "url" key.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

class YoutubeMediumModel {
    @Json(name = "url")
    var imageUrl: String? = null
}
