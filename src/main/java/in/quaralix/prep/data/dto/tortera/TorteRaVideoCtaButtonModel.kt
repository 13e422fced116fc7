package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json as CallbackHolder

/**
 * The action is untyped; the title defaults to empty.
 */
class TorteRaVideoCtaButtonModel {
    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "action")
    var action: Any? = null
}
