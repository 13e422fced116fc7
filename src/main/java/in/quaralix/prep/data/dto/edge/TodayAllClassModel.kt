/*
 * Describes one class entry from JSON, renaming keys like "classsub" and "classdesc" to fuller
 * property names. Text fields default to empty strings and both integer fields default to -1.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json as i

class TodayAllClassModel {

    @i(name = "classtitle")
    var classtitle: String = ""

    @i(name = "classinfo")
    var classInfo: String = ""

    @i(name = "classsub")
    var classSubject: String = ""

    @i(name = "classtype")
    var classType: String = ""

    @i(name = "classurl")
    var classUrl: String = ""

    @i(name = "classicon")
    var classIcon: String = ""

    @i(name = "videoId")
    var videoId: String = ""

    @i(name = "classdate")
    var classDate: String = ""

    @i(name = "classduration")
    var classDuration: String = ""

    @i(name = "classdesc")
    var classDescription: String = ""

    /**
     * -1 is kept when "classbuttontype" is missing.
     */
    @i(name = "classbuttontype")
    var classButtonType: Int = -1

    @i(name = "uagent")
    var uagent: String = ""

    @i(name = "classbuttontext")
    var classButtonText: String = ""

    @i(name = "classheader")
    var classHeader: String = ""

    @i(name = "courseId")
    var courseId: Int = -1

    /**
     * Read from "testList" although named testObject, and stays null when that key is absent.
     */
    @i(name = "testList")
    var testObject: List<String>? = null
}
