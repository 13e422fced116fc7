package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

/**
 * Pairs a type string with its content; content stays null when absent.
 */
class IglSubjectTopicItems {

    @CallbackHolder(name = "content")
    var content: IglSubjectTopicItemContent? = null

    @CallbackHolder(name = "type")
    var type: String = ""
}
