/*
 * A tab block with a type, a title and optional IglTabsItemContentModel content, each read from
 * its lowercase JSON key.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

class IglTabBlocksModel {

    @CallbackHolder(name = "content")
    var content: IglTabsItemContentModel? = null

    @CallbackHolder(name = "type")
    var type: String = ""

    @CallbackHolder(name = "title")
    var title: String = ""
}
