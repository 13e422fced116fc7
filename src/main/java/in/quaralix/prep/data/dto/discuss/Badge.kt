/*
 * Maps badge, nextbadge and level keys for Moshi and Gson, imported as i and b_2. All three stay
 * null when absent, and toString then prints them as null.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class Badge {
    @i(name = "badge")
    @b_2("badge")
    var badge: String? = null

    @i(name = "nextbadge")
    @b_2("nextbadge")
    var nextbadge: String? = null

    @i(name = "level")
    @b_2("level")
    var level: Int? = null

    override fun toString(): String {
        return "{" +
                "badge='" + badge + '\'' +
                ", nextbadge='" + nextbadge + '\'' +
                ", level=" + level +
                '}'
    }
}
