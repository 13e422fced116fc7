/*
 * Maps video lesson JSON onto fields. "vlessons" and "lessons" are read as lists of Any?, so their
 * elements keep whatever JSON shape they arrive with.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json as i
import `in`.quaralix.prep.data.dto.CommonDataObjects

class VideoLessonModel : CommonDataObjects() {
    @i(name = "buy")
    var buyUrl: String = ""

    @i(name = "desc")
    var mockDescriptionText: String = ""

    @i(name = "purl")
    var paymentUrl: String = ""

    @i(name = "vlessons")
    var baseLessonsList: List<Any?>? = null

    @i(name = "lessons")
    var baseLessonsDataList: List<Any?>? = null

    @i(name = "downloadkey")
    var downloadkey: String = ""
}
