/*
 * Moshi-mapped exam listing: rows of strings plus a tab index read from the default key.
 */
package `in`.quaralix.prep.data.dto.mocklanding.mockexams

import com.squareup.moshi.Json

import `in`.quaralix.prep.data.dto.CommonDataObjects

class MockExamsModel : CommonDataObjects() {
    @Json(name = "exams")
    var exams: List<List<String>>? = null

    @Json(name = "default")
    var tabIndex: Int = 0

}
