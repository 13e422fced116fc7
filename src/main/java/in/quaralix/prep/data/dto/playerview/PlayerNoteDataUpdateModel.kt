/*
 * Moshi-mapped note update result holding a nullable PlayerNotesModel plus a status string.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class PlayerNoteDataUpdateModel {

    @Json(name = "note")
    var newNote:PlayerNotesModel? = null

    @Json(name = "status")
    var status:String = ""




}
