package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json

class IglTabsModel {

    @Json(name = "title")
    var title: String = ""

    /**
     * Defaults to emptyList() when the items key is absent.
     */
    @Json(name = "items")
    var items: List<IglTabBlocksModel> = emptyList()
}
