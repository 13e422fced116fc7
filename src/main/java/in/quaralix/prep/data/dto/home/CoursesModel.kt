/*
 * Holds one course entry read from JSON through Moshi, mapping short keys such as desc onto
 * property names; every field starts empty.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as JsonName

class CoursesModel {
    @JsonName(name = "desc")
    var description: String = ""

    @JsonName(name = "heading")
    var heading: String = ""
    @JsonName(name = "icon")
    var icon: String = ""
    @JsonName(name = "selected")
    var selected: String = ""

    @JsonName(name = "coursename")
    var coursename: String = ""
}
