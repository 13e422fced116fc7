/*
 * Holds the Moshi-mapped fields of a live course description: the JSON key "default" lands in
 * _default and "Overview" lands in overview. List fields stay null when their keys are absent.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json as i
import `in`.quaralix.prep.data.dto.CommonDataObjects

class LiveCourseDescriptionModel : CommonDataObjects()
{
    @i(name = "default")
     var _default: String = ""
    @i(name = "premium")
    var premium: Int = -1
    @i(name = "mentors")
    var mentors: List<List<String>>? = null
    @i(name = "courseincludes")
    var courseincludes: List<List<String>>? = null
    @i(name = "paymentinfo")
    var paymentinfo: List<Any>? = null
    @i(name = "classinfo")
     var classinfo: List<List<Any>>? = null
    @i(name = "Overview")
    var overview: CourseBlockModel? = null
    var offsetStatusList: MutableList<Int> = mutableListOf()
    var faqExpandStatus: List<Boolean>? = null
}
