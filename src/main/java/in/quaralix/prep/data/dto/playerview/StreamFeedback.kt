/*
 * Moshi-mapped feedback settings with a nullable add-feedback URL, a nullable comment trigger
 * defaulting to 0, and nullable title and rating lists.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class StreamFeedback {

    @Json(name = "addfeedbackurl")
    var addFeedbackUrl: String? = null


    @Json(name = "triggercomment")
    var triggercommentBox: Int? = 0


    @Json(name = "messages")
    var feedbackTitleList: List<String>? = null

    @Json(name = "rating")
    var feedbackRatingList: List<Int>? = null

}
