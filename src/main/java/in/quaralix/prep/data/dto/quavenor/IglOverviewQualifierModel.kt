package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

/**
 * One qualifier line in the overview: a description and its icon.
 */
class IglOverviewQualifierModel {

    @CallbackHolder(name = "desc")
    var desc: String = ""

    @CallbackHolder(name = "icon")
    var icon: String = ""
}
