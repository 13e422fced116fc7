/*
 * Describes a course card: title, image, qualifier entries, pointer strings and an untyped action
 * decoded from JSON.
 */
package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json as i

class SkvCoursesModel {
    @i(name = "action")
    var action: Any? = null

    @i(name = "title")
    var title = ""

    @i(name = "img")
    var img = ""

    @i(name = "qualifiers")
    var qualifiers = listOf<SkvCourseQualifierModel>()

    /**
     * The JSON key is pointers even though the property is named pointersList.
     */
    @i(name = "pointers")
    var pointersList = listOf<String>()
}
