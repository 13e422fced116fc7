/*
 * Carries plan entries as a nullable list of string rows under the JSON key "urls".
 */
package `in`.quaralix.prep.data.dto.testupgrade

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.CommonDataObjects

class WalletPlanInfo: CommonDataObjects() {
    @Json(name = "urls")
    var planList: List<List<String>>? = null
}
