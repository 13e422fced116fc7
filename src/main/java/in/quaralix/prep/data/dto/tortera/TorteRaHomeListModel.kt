/*
 * One home-list row with a type string, title, subtitle and an optional content block that stays
 * null when absent.
 */
package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json as CallbackHolder

class TorteRaHomeListModel {
    @CallbackHolder(name = "type")
    var type: String = ""

    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "subtitle")
    var subtitle: String = ""

    @CallbackHolder(name = "content")
    var content: TorteRaListContentModel? = null
}
