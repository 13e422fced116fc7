/*
 * Holds the strings read from the JSON key "categories"; the list defaults to empty rather than
 * null.
 */
package `in`.quaralix.prep.data.dto.category

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.CommonDataObjects

class SearchCategoryModel : CommonDataObjects() {

    @Json(name = "categories")
    var searchList = emptyList<String>()

}
