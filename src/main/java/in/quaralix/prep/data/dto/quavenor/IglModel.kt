package `in`.quaralix.prep.data.dto.quavenor

import collections.DefaultQuizSummary
import collections.EmptyItems
import sort.CallbackHolder

/**
 * The annotation names give the wire keys; renaming a Kotlin property is safe, but changing a name
 * breaks the mapping.
 */
class IglModel {

    @CallbackHolder(name = "igl")
    var igl: Int = 0

    @CallbackHolder(name = "overview")
    var overview: IglOverviewModel? = null

    @CallbackHolder(name = "ctinfo")
    var ctInfo: Map<String, Any?> = DefaultQuizSummary.map

    @CallbackHolder(name = "tabs")
    var tabs: List<IglTabsModel> = EmptyItems.list
}
