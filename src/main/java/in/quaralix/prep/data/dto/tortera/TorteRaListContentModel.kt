/*
 * Moshi fills one home-list content block: single image, title, video and action values plus item,
 * video item, FAQ and button lists, each list empty by default.
 */
package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json as CallbackHolder

class TorteRaListContentModel {
    @CallbackHolder(name = "img")
    var img: String = ""

    @CallbackHolder(name = "rightimg")
    var rightimg: String = ""

    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "video")
    var video: String = ""

    @CallbackHolder(name = "thumbnail")
    var thumbnail: String = ""

    @CallbackHolder(name = "action")
    var action: Any? = null

    @CallbackHolder(name = "items")
    var itemList: List<TorteRaContentItemModel> = emptyList()

    @CallbackHolder(name = "videoitems")
    var videoItems: List<TorteRaContentItemModel> = emptyList()

    /**
     * Each FAQ entry is itself a JSON array of untyped values.
     */
    @CallbackHolder(name = "faqitems")
    var faqItems: List<List<Any>> = emptyList()

    /**
     * Filled from the "buttons" key.
     */
    @CallbackHolder(name = "buttons")
    var butonsList: List<TorteRaContentButtonsModel> = emptyList()

}
