/*
 * Extends CommonDataObjects with status and message strings read from the JSON keys status and
 * message, both defaulting to empty.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.CommonDataObjects

class NativeSuccessModel : CommonDataObjects() {
    @Json (name = "status")
   var status: String = ""

    @Json (name = "message")
   var message: String = ""
}
