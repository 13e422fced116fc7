/*
 * Details of a single topic item. It holds integer flags, title texts, highlight text and colour,
 * icons, a thumbnail string, qualifier rows and an untyped action.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

class IglSubjectTopicItemContent {

    @CallbackHolder(name = "action")
    var action: Any? = null

    /**
     * downloadable and locked are integer flags that default to 0, not booleans.
     */
    @CallbackHolder(name = "downloadable")
    var downloadable: Int = 0

    @CallbackHolder(name = "locked")
    var locked: Int = 0

    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "qualifiers")
    var qualifiers: List<IglSubjectVideoTopicItemQualifiers> = emptyList()

    /**
     * The property is named thumbnail but reads the nav_thumbnail key.
     */
    @CallbackHolder(name = "nav_thumbnail")
    var thumbnail: String = ""

    @CallbackHolder(name = "subtitle")
    var subTitle: String = ""

    @CallbackHolder(name = "hltext")
    var hlText: String = ""

    @CallbackHolder(name = "hlcolor")
    var hlColor: String = ""

    @CallbackHolder(name = "icon")
    var icon: String = ""

    @CallbackHolder(name = "nav_icon")
    var navIcon: String = ""
}
