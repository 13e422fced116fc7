/*
 * One course category whose title and course list Moshi fills; both start empty.
 */
package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json

class SkvCourseCategoryDataModel {
    @Json(name = "title")
    var title: String = ""

    @Json(name = "coursedata")
    var courseData: List<SkvCoursesModel> = emptyList()
}
