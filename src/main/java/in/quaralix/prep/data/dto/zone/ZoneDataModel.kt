/*
 * Maps a zone JSON payload onto mutable properties, using Moshi's Json annotation under the alias
 * CallbackHolder to bind each property to its JSON key, including keys with spaces or capitals.
 */
package `in`.quaralix.prep.data.dto.zone

import com.squareup.moshi.Json as CallbackHolder
import `in`.quaralix.prep.data.dto.CommonDataObjects
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.home.LiveCourseModel

class ZoneDataModel : CommonDataObjects() {

    @CallbackHolder(name = "zoneheading")
    var zoneHeading: String = ""

    @CallbackHolder(name = "home")
    var homeTabList: List<HomeTabModel>? = null

    @CallbackHolder(name = "Edge")
    var edge: List<LiveCourseModel>? = null

    /**
     * The ozone, test and lesson sections are untyped nested lists, so callers must cast each
     * element.
     */
    @CallbackHolder(name = "ozone")
    var ozone: List<List<Any>>? = null

    @CallbackHolder(name = "Mock Tests")
    var mockTests: List<List<Any>>? = null

    @CallbackHolder(name = "Other Tests")
    var otherTests: List<List<Any>>? = null

    @CallbackHolder(name = "Lessons")
    var lessons: List<List<Any>>? = null

    @CallbackHolder(name = "idmap")
    var idmap: List<Int> = emptyList()

    @CallbackHolder(name = "offer")
    var offer : List<String> = emptyList()
}
