package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class AccessTime {
    /**
     * Each field carries the same JSON name under both annotations, so the two must change
     * together.
     */
    @i(name = "accesstime")
    @b_2("accesstime")
    var accessTime: String? = null

    /**
     * Defaults to zero, so a response without "numnew" reads as no new items.
     */
    @i(name = "numnew")
    @b_2("numnew")
    var numnew = 0

    override fun toString(): String {
        return "{" +
                "accesstime='" + accessTime + '\'' +
                ", numnew=" + numnew +
                '}'
    }
}
