/*
 * Maps JSON through Moshi into doubts, an MCQModel, a session number, state strings, new messages
 * and a submit URL.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class PlayerNewMessagesModel {

    @Json(name = "doubts")
    var doubts:List<PlayerDoubtsModel>?  = null

    @Json(name = "mcq")
    var mcqModel:MCQModel?  = null

    @Json(name = "session")
    var session:Int = 0

    @Json(name = "state")
    var state:String = ""


    /**
     * Defaults to an empty list, unlike the nullable doubts and mcqModel.
     */
    @Json(name = "newmessages")
    var newMessages:List<PlayerChatMessageItem> = emptyList()

    @Json(name = "doubtstate")
    var doubtstate:String = ""

    @Json(name = "submiturl")
    var submiturl:String = ""

}
