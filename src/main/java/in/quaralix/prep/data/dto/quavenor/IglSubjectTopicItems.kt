package `in`.quaralix.prep.data.dto.quavenor

import sort.CallbackHolder

/**
 * Pairs a type string with its content; content stays null when absent.
 */
class IglSubjectTopicItems {

    @CallbackHolder(name = "content")
    var content: IglSubjectTopicItemContent? = null

    @CallbackHolder(name = "type")
    var type: String = ""
}
