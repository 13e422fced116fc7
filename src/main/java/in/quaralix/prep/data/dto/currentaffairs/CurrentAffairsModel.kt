/*
 * Maps the keys is_quiz, newsdates and ratingposition; ratingPosition defaults to 0 and the other
 * two to null.
 */
package `in`.quaralix.prep.data.dto.currentaffairs

import com.squareup.moshi.Json

class CurrentAffairsModel {

    @Json(name = "is_quiz")
    var getnewurl: String? = null

    @Json(name = "newsdates")
    var newsDatesList: List<String>? = null

    @Json(name = "ratingposition")
    var ratingPosition: Int = 0
}
