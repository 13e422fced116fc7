/*
 * Holds one pre-roll button: its text, and an action of any JSON type that is null when absent.
 */
package `in`.quaralix.prep.data.dto.mock

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.CommonDataObjects

class PreRollButtonsModel:CommonDataObjects(){
        @Json(name="text") var text:String = ""
        @Json(name="action") var action:Any? = null
}
