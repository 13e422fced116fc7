/*
 * Moshi reads a course category block into this object, mapping keys through the aliased Json
 * annotation; the view type starts as "bubble" until the JSON sets it.
 */
package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json as CallbackHolder
import `in`.quaralix.prep.data.dto.CommonDataObjects

class SkvCourseCategoryModel : CommonDataObjects() {

    @CallbackHolder(name = "default")
    var default: String = ""

    @CallbackHolder(name = "viewtype")
    var viewType: String = "bubble"

    @CallbackHolder(name = "catdata")
    var categoryList: List<SkvCourseCategoryDataModel> = emptyList()

}
