package `in`.quaralix.prep.ui.component.mock

import com.squareup.moshi.Json

/**
 * Answer of callMockSectionalInfo: status 1 or 2 means the sections came back; sections is the
 * list the section screens show and cache per language.
 */
class SectionalInfoResponse {
    @Json(name = "status")
    var status: Int = 0

    @Json(name = "sections")
    var sections: List<Any>? = null
}
