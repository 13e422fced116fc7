/*
 * Holds the entries under the JSON key "news"; this is null, not empty, unless set.
 */
package `in`.quaralix.prep.data.dto.currentaffairs

import com.squareup.moshi.Json

class CurrentAffairsItemModel {

    @Json(name = "news")
    var newsItems: List<CurrentAffairsItemDetailsModel>? = null
}
