/*
 * Moshi fills one content entry from JSON through the aliased Json annotation; every string and
 * the readmore flag start with a non-null default, and only the CTA button and action start as
 * null.
 */
package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json as CallbackHolder

class TorteRaContentItemModel {

    @CallbackHolder(name = "icon")
    var icon: String = ""

    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "subtitle")
    var subtitle: String = ""

    @CallbackHolder(name = "description")
    var description: String = ""

    @CallbackHolder(name = "img")
    var img: String = ""

    @CallbackHolder(name = "name")
    var name: String = ""

    @CallbackHolder(name = "desc")
    var desc: String = ""

    @CallbackHolder(name = "video")
    var video: String = ""

    @CallbackHolder(name = "thumbnail")
    var thumbnail: String = ""

    @CallbackHolder(name = "rating")
    var rating: String = ""

    @CallbackHolder(name = "portraitchar")
    var portraitchar: String = ""

    @CallbackHolder(name = "readmore")
    var readmore: Boolean = false

    @CallbackHolder(name = "text")
    var text: String = ""

    @CallbackHolder(name = "fulltext")
    var fulltext: String = ""

    /**
     * Nested button object, decoded by TorteRaVideoCtaButtonModel.
     */
    @CallbackHolder(name = "ctabutton")
    var ctaButton: TorteRaVideoCtaButtonModel? = null

    /**
     * Untyped action: depending on the JSON value, Moshi yields a Map, List, String, Double or
     * Boolean.
     */
    @CallbackHolder(name = "action")
    var action: Any? = null
}
