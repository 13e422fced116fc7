package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

/**
 * Holds the items list of a subject tab entry.
 */
class IglSubjectItemContent {

    @CallbackHolder(name = "items")
    var items: List<IglSubjectTabBlockContentItems> = emptyList()
}
