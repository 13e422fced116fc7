/*
 * Title and icon pair listed as a qualifier on a topic item's content.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json

class IglSubjectVideoTopicItemQualifiers {

    @Json(name = "title")
    var title: String = ""

    @Json(name = "icon")
    var icon: String = ""
}
