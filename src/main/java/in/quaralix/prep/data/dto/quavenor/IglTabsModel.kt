package `in`.quaralix.prep.data.dto.quavenor

import json.CallbackHolder
import util.EmptyItems

class IglTabsModel {

    @CallbackHolder(name = "title")
    var title: String = ""

    /**
     * Defaults to EmptyItems.INSTANCE when the items key is absent.
     */
    @CallbackHolder(name = "items")
    var items: List<IglTabBlocksModel> = EmptyItems.INSTANCE
}
