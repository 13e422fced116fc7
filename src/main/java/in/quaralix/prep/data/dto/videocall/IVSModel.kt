/*
 * Describes a video-call session: a multi-user flag, state, token, chat settings, error text and
 * links, with its string fields non-null and empty by default.
 */
package `in`.quaralix.prep.data.dto.videocall

import com.squareup.moshi.Json as i
import `in`.quaralix.prep.data.dto.playerview.PlayerChatModel

open class IVSModel () {

    @i(name = "multiuser")
    var multiuser:Boolean = false

    @i(name = "state")
    var state:String = ""

    @i(name = "token")
    var token:String = ""

    /**
     * Defaults to 33 rather than zero.
     */
    @i(name = "activesdk")
    var activesdk:Int = 33

    @i(name = "chat")
    var chat:PlayerChatModel? = null
    @i(name = "error")
    var error:String = ""

    @i(name = "messageurl")
    var messageUrl:String = ""

    @i(name = "student_web_link")
    var studentWebLink:String = ""
}
