/*
 * One community message's fields, all nullable, keyed to JSON by Moshi's Json annotation.
 */
package `in`.quaralix.prep.data.dto.edge.community

import com.squareup.moshi.Json as CallbackHolder

class MessageModel {
    @CallbackHolder(name = "self")
    var self : Int? = null

    @CallbackHolder(name = "content")
    var content : String? = null

    @CallbackHolder(name = "aggcreated")
    var aggcreated : String? = null

    @CallbackHolder(name = "id")
    var id : Int? = null

    @CallbackHolder(name = "created")
    var created : String? = null

    @CallbackHolder(name = "course")
    var course : Int? = null

    /**
     * Elements are untyped, so Moshi yields maps, lists, strings, numbers as Double or booleans.
     */
    @CallbackHolder(name = "acontent")
    var acontent : List<Any>? = null

    @CallbackHolder(name = "username")
    var username : String? = null

    @CallbackHolder(name = "userid")
    var userid : Int? = null

    /**
     * Holds a whole nested MessageModel, which can carry its own replyof.
     */
    @CallbackHolder(name = "replyof")
    var replyof: MessageModel? = null

}
