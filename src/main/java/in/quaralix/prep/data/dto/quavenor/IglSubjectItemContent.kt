/*
 * Holds the block items of one subject tab entry's content.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json

class IglSubjectItemContent {

    @Json(name = "items")
    var items: List<IglSubjectTabBlockContentItems> = emptyList()
}
