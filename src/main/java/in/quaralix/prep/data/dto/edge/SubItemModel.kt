/*
 * Pairs an icon string with an action of any JSON type, which is null if absent.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json as i

class SubItemModel {
    @i(name = "icon")
    var icon: String = ""

    @i(name = "action")
    var action: Any? = null
}
