package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

/**
 * Qualifier on a topic item: a title and an icon.
 */
class IglSubjectVideoTopicItemQualifiers {

    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "icon")
    var icon: String = ""
}
