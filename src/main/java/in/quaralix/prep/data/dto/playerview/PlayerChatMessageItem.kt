/*
 * Moshi-mapped chat entry with name and message strings, both defaulting to empty.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class PlayerChatMessageItem {

    @Json(name = "name")
    var name:String = ""

    @Json(name = "message")
    var message :String = ""



}
