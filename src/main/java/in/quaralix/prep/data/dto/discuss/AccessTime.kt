/*
 * Maps a JSON object with accesstime and numnew keys, annotated for both Moshi and Gson, and
 * prints its fields in a brace-delimited string.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json
import com.google.gson.annotations.SerializedName

class AccessTime {
    @Json(name = "accesstime")
    @SerializedName("accesstime")
    var accessTime: String? = null

    @Json(name = "numnew")
    @SerializedName("numnew")
    var numnew = 0

    override fun toString(): String {
        return "{" +
                "accesstime='" + accessTime + '\'' +
                ", numnew=" + numnew +
                '}'
    }
}
