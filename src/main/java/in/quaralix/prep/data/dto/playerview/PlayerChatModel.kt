/*
 * Maps chat JSON through Moshi into a hide flag, a nullable message list, a polling interval, two
 * URL strings and a state string.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class PlayerChatModel {

    @Json(name = "hide")
    var hide:Int = 0


    @Json(name = "messages")
    var messages:List<PlayerChatMessageItem>? = null

    @Json(name = "pollinginterval")
    var pollingInterval:Int = 0

    @Json(name = "getchatsurl")
    var getChatsUrl:String = ""

    @Json(name = "addchaturl")
    var addChatUrl:String = ""

    @Json(name = "state")
    var state:String = ""

}
