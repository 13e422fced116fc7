/*
 * Pairs a name with an untyped, nullable action read from JSON.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as JsonName

class HomeDynamicStoreModel {

    @JsonName(name = "action")
    var action: Any?=null

    @JsonName(name = "name")
    var name: String = ""
}
