package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json as CallbackHolder

/**
 * courseData defaults to empty when "coursedata" is absent.
 */
class SkvCourseCategoryDataModel {
    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "coursedata")
    var courseData: List<SkvCoursesModel> = emptyList()
}
