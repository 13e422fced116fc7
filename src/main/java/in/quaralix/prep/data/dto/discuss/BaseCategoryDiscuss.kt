/*
 * Moshi envelope holding a Categories result, FirebaseData and a ctinfo map.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as i
import `in`.quaralix.prep.data.dto.FirebaseData

class BaseCategoryDiscuss {
    @i(name = "result")
    var result: Categories? = null

    @i(name = "firebasedata")
    var firebaseData: FirebaseData? = null

    /**
     * Values stay untyped, so callers cast each ctinfo entry themselves.
     */
    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? =
        null
}
