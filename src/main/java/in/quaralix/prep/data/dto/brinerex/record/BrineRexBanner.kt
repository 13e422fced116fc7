/*
 * Holds a banner's image, text and an untyped action parsed from JSON.
 */
package `in`.quaralix.prep.data.dto.brinerex.record

import com.squareup.moshi.Json as i

class BrineRexBanner {
    @i(name = "action")
    var action: Any? = null

    @i(name = "img")
    var img: String? = null

    @i(name = "text")
    var text: String? = null
}
