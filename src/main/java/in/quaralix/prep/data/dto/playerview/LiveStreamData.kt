/*
 * Describes a live stream view as read from JSON: the layout type, doubt state, URLs for adding
 * doubts and notes, chat, notes, doubts, timing, video ratio, stream URL, text fields and
 * feedback. Every property is mutable and has a default, and several JSON keys differ from the
 * property names.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class LiveStreamData{

    @Json(name = "layout_handler_type")
    var   layoutHandlerType : Int = -1

    @Json(name = "doubtstate")
    var   doubtstate : String = ""

    @Json(name = "adddoubturl")
    var   addDoubtUrl : String = ""

    @Json(name = "addnoteurl")
    var   addNoteUrl : String = ""

    @Json(name = "message")
    var   message : String = ""

    @Json(name = "chat")
    var chat: PlayerChatModel? = null
    @Json(name = "notes")
    var notes : List<PlayerNotesModel>? = null
    @Json(name = "doubts")
    var doubts : List<PlayerDoubtsModel>? = null

    /**
     * These nullable fields start at 10, 0.65 and 0, but a JSON null can still make them null.
     */
    @Json(name = "dt")
    var   upcomingTime : Int ? = 10

    @Json(name = "videoratio")
    var   videoRatio : Float ? = 0.65f

    @Json(name = "offset")
    var   offset : Int ? = 0

    @Json(name = "streamurl")
    var streamUrl : String? = null

    @Json(name = "title")
    var titleText : String? = null
    @Json(name = "subtitle")
    var subTitle : String? = null
    @Json(name = "description")
    var descriptionText : String? = null

    @Json(name = "feedback")
    var streamFeedback: StreamFeedback? = null
}
