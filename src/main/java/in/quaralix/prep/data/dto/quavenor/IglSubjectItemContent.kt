package `in`.quaralix.prep.data.dto.quavenor

import collections.EmptyItems
import sort.CallbackHolder

/**
 * Holds the items list of a subject tab entry.
 */
class IglSubjectItemContent {

    @CallbackHolder(name = "items")
    var items: List<IglSubjectTabBlockContentItems> = EmptyItems.list
}
