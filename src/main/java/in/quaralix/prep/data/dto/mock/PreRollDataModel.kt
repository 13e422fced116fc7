/*
 * Holds pre-roll data decoded by Moshi, whose Json annotation is imported as CallbackHolder to
 * bind each property to a JSON key; non-null fields start out empty or zero.
 */
package `in`.quaralix.prep.data.dto.mock

import com.squareup.moshi.Json as CallbackHolder

import `in`.quaralix.prep.data.dto.CommonDataObjects

class PreRollDataModel: CommonDataObjects(){

    /**
     * Typed Any? so img_action can hold any JSON shape, and callers must check its runtime type
     * before use.
     */
    @CallbackHolder(name = "img_action")
    var imgAction : Any? = null

    @CallbackHolder(name = "time")
    var time: Int = 0

    @CallbackHolder(name = "buttons")
    var buttonsList: List<PreRollButtonsModel> = emptyList()

    @CallbackHolder(name = "text")
    var text: List<String> = emptyList()

    @CallbackHolder(name = "show")
    var show: String = ""

    @CallbackHolder(name = "yt_url")
    var ytUrl: String = ""

    @CallbackHolder(name = "type")
    var type: String = ""

    @CallbackHolder(name = "heading")
    var heading: String = ""

    @CallbackHolder(name = "img_url")
    var imgUrl: String = ""

}
