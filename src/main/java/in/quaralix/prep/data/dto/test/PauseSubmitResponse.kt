/*
 * Extends CommonDataObjects with a status from JSON key "status", empty by default.
 */
package `in`.quaralix.prep.data.dto.test

import com.squareup.moshi.Json

import `in`.quaralix.prep.data.dto.CommonDataObjects

class PauseSubmitResponse : CommonDataObjects() {
    @Json(name = "status")
    var status: String = ""
}
