/*
 * Carries a quiz submission in which quizId, timeTaken and total default to zero, while
 * quizInfoMap has no default and must always be supplied.
 */
package `in`.quaralix.prep.data.dto.currentaffairs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GkTestSubmitData(

    @Json(name = "quizid")
    var quizId: Int = 0,

    @Json(name = "timetaken")
    var timeTaken: Long = 0L,

    @Json(name = "total")
    var total: Int = 0,

    @Json(name = "quizinfo")
    var quizInfoMap: Map<String, String>

)
