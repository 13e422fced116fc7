/*
 * A content button with title and text strings, plus an action that Moshi decodes into whatever
 * JSON type it finds.
 */
package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json as CallbackHolder

class TorteRaContentButtonsModel {
    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "action")
    var action: Any? = null

    @CallbackHolder(name = "text")
    var text: String = ""
}
