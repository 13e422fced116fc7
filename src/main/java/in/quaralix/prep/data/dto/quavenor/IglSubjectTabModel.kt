/*
 * One tab of the subjects payload, with its title, a url plus urltype and tabid strings, and the
 * entries shown in it. Every field defaults to empty.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

class IglSubjectTabModel {

    @CallbackHolder(name = "title")
    var title: String = ""

    @CallbackHolder(name = "url")
    var url: String = ""

    @CallbackHolder(name = "items")
    var items: List<IglSubjectTabItemsModel> = emptyList()

    @CallbackHolder(name = "urltype")
    var urlType: String = ""

    @CallbackHolder(name = "tabid")
    var tabId: String = ""
}
