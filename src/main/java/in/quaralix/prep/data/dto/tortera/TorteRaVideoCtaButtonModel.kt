/*
 * A video call-to-action with a title string and an untyped, nullable action.
 */
package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json

class TorteRaVideoCtaButtonModel {
    @Json(name = "title")
    var title: String = ""

    @Json(name = "action")
    var action: Any? = null
}
