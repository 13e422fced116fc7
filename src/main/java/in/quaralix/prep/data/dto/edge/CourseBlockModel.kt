/*
 * Maps the JSON "blocks" array to overview items, leaving null when absent.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json

class CourseBlockModel {

    @Json(name = "blocks")
    var blocks: List<CourseOverviewModel>? = null

}
