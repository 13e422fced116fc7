package `in`.quaralix.prep.data.dto.quavenor

import sort.CallbackHolder

/**
 * Overview video: an image plus an untyped action.
 */
class IglOverviewVideoModel {

    @CallbackHolder(name = "action")
    var action: Any? = null

    @CallbackHolder(name = "image")
    var image: String = ""
}
