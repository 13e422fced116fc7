/*
 * A topic entry inside a block: a type string plus optional content details.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json

class IglSubjectTopicItems {

    @Json(name = "content")
    var content: IglSubjectTopicItemContent? = null

    @Json(name = "type")
    var type: String = ""
}
