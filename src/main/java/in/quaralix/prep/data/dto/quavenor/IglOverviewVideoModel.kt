package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

/**
 * Overview video: an image plus an untyped action.
 */
class IglOverviewVideoModel {

    @CallbackHolder(name = "action")
    var action: Any? = null

    @CallbackHolder(name = "image")
    var image: String = ""
}
