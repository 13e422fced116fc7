/*
 * Feedback payload with a comment and a rating list, both defaulting to empty; Moshi generates its
 * adapter.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class SubmitRatingFeedback(
    @Json(name = "comment")
    var comment: String = "",
    @Json(name = "rating")
    var ratingList: ArrayList<Int> = arrayListOf()
)
