/*
 * Title, status and icon strings for a course qualifier; each stays empty until Moshi sets it.
 */
package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json as CallbackHolder

class SkvCourseQualifierModel {
    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "status")
    var status: String = ""

    @CallbackHolder(name = "icon")
    var icon: String = ""
}
