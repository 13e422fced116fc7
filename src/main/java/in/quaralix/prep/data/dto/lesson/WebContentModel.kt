/*
 * Carries a lesson's web content from the lessondata key, empty when that key is absent.
 */
package `in`.quaralix.prep.data.dto.lesson

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.CommonDataObjects

class WebContentModel : CommonDataObjects() {
    @Json(name = "lessondata")
    var webData: String = ""
}
