/*
 * Maps one tab content entry from JSON through Moshi, binding each property to an explicit key
 * with Json, imported here as CallbackHolder. Fields start as empty strings, 0, false or true, and
 * only action starts as null.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

class IglTabContentItemModel {

    /**
     * The name argument fixes the JSON key, so Kotlin names such as fullText or tabId can differ
     * from the keys fulltext and tabid.
     */
    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "name")
    var name: String = ""

    @CallbackHolder(name = "desc")
    var desc: String = ""

    @CallbackHolder(name = "subtitle")
    var subtitle: String = ""

    @CallbackHolder(name = "fulltext")
    var fullText: String = ""

    @CallbackHolder(name = "hltext")
    var hlText: String = ""

    @CallbackHolder(name = "hlcolor")
    var hlColor: String = ""

    @CallbackHolder(name = "text")
    var text: String = ""

    @CallbackHolder(name = "batch")
    var batch: String = ""

    @CallbackHolder(name = "rating")
    var rating: String = ""

    @CallbackHolder(name = "img")
    var img: String = ""

    @CallbackHolder(name = "thumbnail")
    var thumbnail: String = ""

    @CallbackHolder(name = "image")
    var image: String = ""

    @CallbackHolder(name = "icon")
    var icon: String = ""

    @CallbackHolder(name = "tabid")
    var tabId: String = ""

    @CallbackHolder(name = "locked")
    var locked: Int = 0

    @CallbackHolder(name = "nav_icon")
    var navIcon: String = ""

    @CallbackHolder(name = "readmore")
    var readMore: Boolean = false

    @CallbackHolder(name = "portraitchar")
    var portraitChar: String = ""

    /**
     * Typed Any? so any JSON shape is accepted here; Moshi yields a Map, List, String, Double,
     * Boolean or null for it.
     */
    @CallbackHolder(name = "action")
    var action: Any? = null

    /**
     * Expand/shrink toggle state.
     * Not serialized.
     */
    @Transient
    var isSrink: Boolean = true
}
