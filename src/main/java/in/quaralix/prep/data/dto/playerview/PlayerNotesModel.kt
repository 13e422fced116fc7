/*
 * Moshi-mapped note holding a Long position, full and short content, delete and update URLs, and a
 * created string.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class PlayerNotesModel {

    @Json(name = "position")
    var position:Long = 0

    @Json(name = "content")
    var content:String = ""

    @Json(name = "shortcontent")
    var shortContent :String = ""

    @Json(name = "deleteurl")
    var deleteUrl:String = ""

    @Json(name = "updateurl")
    var updateUrl:String = ""

    @Json(name = "created")
    var created:String = ""

}
