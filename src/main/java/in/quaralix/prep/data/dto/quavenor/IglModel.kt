/*
 * Root of the igl payload. Moshi fills these mutable fields by JSON key, using its Json annotation
 * imported under the alias CallbackHolder. A key missing from the JSON leaves the field at its
 * zero, null or empty default.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

class IglModel {

    @CallbackHolder(name = "igl")
    var igl: Int = 0

    @CallbackHolder(name = "overview")
    var overview: IglOverviewModel? = null

    @CallbackHolder(name = "ctinfo")
    var ctInfo: Map<String, Any?> = emptyMap()

    @CallbackHolder(name = "tabs")
    var tabs: List<IglTabsModel> = emptyList()
}
