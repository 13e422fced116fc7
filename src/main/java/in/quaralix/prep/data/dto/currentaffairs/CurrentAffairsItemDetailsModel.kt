/*
 * Maps one news entry's JSON keys (content, didyouknow, headline, imgurl, newsdate) onto nullable
 * string properties, each staying null unless set. showRating has no @Json name and starts false.
 * Its setter's !! throws NullPointerException before the field changes, so the field only ever
 * holds true or false.
 */
package `in`.quaralix.prep.data.dto.currentaffairs

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.CommonDataObjects

class CurrentAffairsItemDetailsModel : CommonDataObjects() {

    @Json(name = "content")
    var content: String? = null

    @Json(name = "didyouknow")
    var didYouKnow: String? = null

    @Json(name = "headline")
    var headline: String? = null

    @Json(name = "imgurl")
    var imageUrl: String? = null

    @Json(name = "newsdate")
    var newsdate: String? = null

    // Exposed as nullable, but a null value is rejected on assignment
    var showRating: Boolean? = false
        set(value) {
            field = value!!
        }

}
