/*
 * Maps one JSON overview block; each text field falls back to an empty string when its key is
 * absent.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json

class CourseOverviewModel {

    /**
     * Untyped, so Moshi yields maps, lists or primitives here.
     */
    @Json(name = "data")
    var data: Any?=null

    @Json(name = "type")
    var type: String = ""

    @Json(name = "title")
    var title: String = ""

    @Json(name = "subtitle")
    var subtitle: String = ""

    @Json(name = "shortdata")
    var shortdata: String = ""

    @Json(name = "filename")
    var filename: String = ""
}
