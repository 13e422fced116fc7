/*
 * Moshi-mapped offer banner whose fields are all strings that default to empty.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as CallbackHolder

class OfferBannerItem {

    @CallbackHolder(name = "heading")
     var heading: String = ""

    @CallbackHolder(name = "message")
     var message: String = ""

    @CallbackHolder(name = "action")
     var action   :  String     = ""

    @CallbackHolder(name = "actionurl")
     var actionurl: String = ""

    @CallbackHolder(name = "category")
     var category: String = ""

    /**
     * Kept as text, so any numeric use must parse it first and handle the empty default.
     */
    @CallbackHolder(name = "timeout")
    var timeout : String = ""
}
