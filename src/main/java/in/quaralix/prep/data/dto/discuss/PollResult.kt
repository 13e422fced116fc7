/*
 * Holds a poll's result for Moshi or Gson, with the same wire key on both annotations. The perc
 * and nv lists come parallel to the options.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as i

import com.google.gson.annotations.SerializedName as b_2

class PollResult
{
    @b_2("perc")
    @i(name = "perc")
    var perc: List<String>? = null

    @b_2("copt")
    @i(name = "copt")
    var copt: Int? = null

    @b_2("nv")
    @i(name = "nv")
    var nv: List<Int>? = null

    // This has no annotation, so both parsers look for the key "position".
    var position: String? = null

    @b_2("auth")
    @i(name = "auth")
    var isAuthenticated = "-1"

    @b_2("ctinfo")
    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
    // Leaves out auth and ctinfo.
    override fun toString(): String
    {
        return "{" +
                "perc=" + perc +
                ", copt=" + copt +
                ", nv=" + nv +
                ", position='" + position + '\'' +
                '}'
    }
}
