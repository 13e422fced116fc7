/*
 * Moshi fills this in-app notification payload: untyped ptext, nested note rows, a new-item count
 * and auth flag.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as i

class InAppNotification
{
    @i(name = "ptext")
    var pText: Any? = null
    // The lowercase p keeps these JVM names apart from the property's own getPText and setPText.
    fun getpText(): Any?
    {
        return pText
    }

    fun setpText(pText: Any?)
    {
        this.pText = pText
    }

    @i(name = "notes")
    var notes: List<List<Any>>? = null

    @i(name = "numnew")
    var numnew = 0

    @i(name = "auth")
    var isAuthenticated = "-1"

    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
    // Prints only pText, notes and numnew.
    override fun toString(): String
    {
        return "{pText=" + pText + ", notes=" + notes + ", numnew=" + numnew + '}'
    }
}
