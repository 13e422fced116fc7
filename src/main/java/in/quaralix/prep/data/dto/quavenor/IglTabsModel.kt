package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

class IglTabsModel {

    @CallbackHolder(name = "title")
    var title: String = ""

    /**
     * Defaults to emptyList() when the items key is absent.
     */
    @CallbackHolder(name = "items")
    var items: List<IglTabBlocksModel> = emptyList()
}
