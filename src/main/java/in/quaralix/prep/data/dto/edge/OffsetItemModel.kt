/*
 * Holds one scroll offset read from the "scrolloffset" key, or 0.0 when it is absent.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json

class OffsetItemModel {
    @Json(name = "scrolloffset")
    var scrolloffset: Double = 0.0
}
