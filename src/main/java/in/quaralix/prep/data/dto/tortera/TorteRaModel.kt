/*
 * The top-level "home" JSON array becomes this list of home-list rows, empty by default.
 */
package `in`.quaralix.prep.data.dto.tortera

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.CommonDataObjects

class TorteRaModel : CommonDataObjects() {

    @Json(name = "home")
    var home: List<TorteRaHomeListModel> = emptyList()

}
