/*
 * One block inside a subject tab's content. It holds integer flags, title texts, a highlight
 * colour and label, icons, and the topic items nested under it.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

class IglSubjectTabBlockContentItems {

    @CallbackHolder(name = "action")
    var action: Any? = null

    /**
     * locked and openclose are plain integers, 0 when absent, not booleans.
     */
    @CallbackHolder(name = "locked")
    var locked: Int = 0

    @CallbackHolder(name = "openclose")
    var openClose: Int = 0

    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "subtitle")
    var subTitle: String = ""

    /**
     * The colour stays a raw string; nothing here parses or checks it.
     */
    @CallbackHolder(name = "hlcolor")
    var hlColor: String = ""

    @CallbackHolder(name = "hltext")
    var hlText: String = ""

    @CallbackHolder(name = "icon")
    var icon: String = ""

    /**
     * A missing key leaves an empty list, so iterating needs no null check.
     */
    @CallbackHolder(name = "items")
    var items: List<IglSubjectTopicItems> = emptyList()

    @CallbackHolder(name = "nav_icon")
    var navIcon: String = ""
}
