/*
 * One overview qualifier row: description text plus an icon string.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json

class IglOverviewQualifierModel {

    @Json(name = "desc")
    var desc: String = ""

    @Json(name = "icon")
    var icon: String = ""
}
