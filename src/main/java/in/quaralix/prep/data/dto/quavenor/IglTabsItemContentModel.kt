package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json

/**
 * Both lists default to emptyList(), so a missing key yields an empty list rather than
 * null.
 */
class IglTabsItemContentModel {

    @Json(name = "items")
    var contentItems: List<IglTabContentItemModel> = emptyList()

    /**
     * Each FAQ entry is itself a list of strings, not a keyed object.
     */
    @Json(name = "faqitems")
    var faqItems: List<List<String>> = emptyList()
}
