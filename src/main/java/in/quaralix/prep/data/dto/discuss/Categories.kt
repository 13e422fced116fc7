/*
 * Moshi maps a discussion categories JSON object onto these mutable properties, using the aliased
 * Json annotation for each wire key. Fields with initializers keep those values when the JSON
 * omits their key.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as i

class Categories
{
    @i(name = "default")
    var default: Int? = null

    @i(name = "accesstime")
    var accessTime: String? = null

    @i(name = "categories")
    var categories: List<List<Any>>? = null

    @i(name = "desc")
    var desc: Int? = null

    @i(name = "notifications")
    var notifications: String? = null

    @i(name = "firstpage")
    var firstPage: String? = null

    @i(name = "numnew")
    var numnew = 0

    // The string "-1" remains when the payload carries no auth key.
    @i(name = "auth")
    var isAuthenticated: String = "-1"

    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
    // Without an annotation, this property maps under its own name, "type".
    var type: String? = null

    override fun toString(): String
    {
        // Leaves out auth, ctinfo and type.
        return "{_default=$default, accessTime='$accessTime', categories=$categories, desc=$desc, notifications='$notifications', firstPage='$firstPage', numnew=$numnew}"
    }
}
