/*
 * Maps a response holding one nullable total, left null when the key is absent.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json
import com.google.gson.annotations.SerializedName

class SubmitQuizResponse {
    @SerializedName("total")
    @Json(name = "total")
    var nTotal: Int? = null
}
