/*
 * Moshi-mapped footer entry for a live class, holding display strings, a rating kept as text, a
 * read-more flag and an untyped action. Missing string keys stay as empty strings, not null.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as CallbackHolder

class LiveClassFooterModel {
    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "text")
    var text: String = ""

    @CallbackHolder(name = "fulltext")
    var fullText: String = ""

    @CallbackHolder(name = "desc")
    var descTxt: String = ""

    @CallbackHolder(name = "icon")
    var icon: String = ""

    @CallbackHolder(name = "img")
    var imgUrl: String = ""

    @CallbackHolder(name = "portraitchar")
    var portraitchar: String = ""

    @CallbackHolder(name = "desc1")
    var descOneText: String = ""

    @CallbackHolder(name = "desc2")
    var descTwoText: String = ""

    @CallbackHolder(name = "description")
    var description: String = ""

    @CallbackHolder(name = "name")
    var name: String = ""

    @CallbackHolder(name = "rating")
    var rating: String = ""

    /**
     * Declared as Any?, so whatever JSON value arrives under "action" (object, string or number)
     * is kept unconverted.
     */
    @CallbackHolder(name = "action")
    var homeItemAction : Any? = null

    @CallbackHolder(name = "readmore")
    var readMoreTxt: Boolean = false
    /**
     * Has no JSON name and starts true, so only code outside the parser changes it.
     */
    var isShrink: Boolean = true

}
