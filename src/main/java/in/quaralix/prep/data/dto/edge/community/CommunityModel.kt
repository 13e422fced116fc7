/*
 * Carries a page of MessageModel entries with firstmid, lastmid and loadprevious values and image
 * and action URLs, keyed by Moshi's Json annotation.
 */
package `in`.quaralix.prep.data.dto.edge.community

import com.squareup.moshi.Json as CallbackHolder

class CommunityModel {
    @CallbackHolder(name = "allaggcreated")
    var allaggcreated : List<String>? = null

    @CallbackHolder(name = "imgurl")
    var imgurl : String? = ""

    @CallbackHolder(name = "loadprevious")
    var loadprevious : Int? = 0

    @CallbackHolder(name = "actionurl")
    var actionurl : String? = ""

    @CallbackHolder(name = "firstmid")
    var firstmid : Int? = null

    @CallbackHolder(name = "lastmid")
    var lastmid : Int? = null

    @CallbackHolder(name = "messages")
    var messages : List<MessageModel>? = null

}
