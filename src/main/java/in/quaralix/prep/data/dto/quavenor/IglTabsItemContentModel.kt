package `in`.quaralix.prep.data.dto.quavenor

import json.CallbackHolder
import util.EmptyItems

/**
 * Both lists default to EmptyItems.INSTANCE, so a missing key yields an empty list rather than
 * null.
 */
class IglTabsItemContentModel {

    @CallbackHolder(name = "items")
    var contentItems: List<IglTabContentItemModel> = EmptyItems.INSTANCE

    /**
     * Each FAQ entry is itself a list of strings, not a keyed object.
     */
    @CallbackHolder(name = "faqitems")
    var faqItems: List<List<String>> = EmptyItems.INSTANCE
}
