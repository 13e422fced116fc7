package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as CallbackHolder

class PlayerIdModel {
    @CallbackHolder(name = "auth")
    var isAuthenticated: String = "-1" //(default -1)

    @CallbackHolder(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
}
