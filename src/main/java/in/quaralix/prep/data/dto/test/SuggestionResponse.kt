/*
 * Extends CommonDataObjects with a nullable status from JSON key "status", defaulting to "-1".
 */
package `in`.quaralix.prep.data.dto.test

import com.squareup.moshi.Json

import `in`.quaralix.prep.data.dto.CommonDataObjects

class SuggestionResponse : CommonDataObjects() {
    @Json(name = "status")
    var status: String? = "-1"
}
