/*
 * Models a feedback request whose comment text and integer ratings are written under the JSON keys
 * comment and rating, not under their property names.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedBackRequestBody(
    @Json(name = "comment")
        val paramds: String,
    @Json(name = "rating")
        val ratingList: List<Int>
)
