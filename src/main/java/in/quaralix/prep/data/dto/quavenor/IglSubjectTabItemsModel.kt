/*
 * One entry in a subject tab: a title, a type string, and optional content whose items list the
 * blocks.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

class IglSubjectTabItemsModel {

    @CallbackHolder(name = "content")
    var content: IglSubjectItemContent? = null

    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "type")
    var type: String = ""
}
