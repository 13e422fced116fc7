/*
 * Describes where an action leads: a navigation URL, heading and integer type, all nullable.
 */
package `in`.quaralix.prep.data.dto.aimentoring

import com.squareup.moshi.Json as i

class Actiontarget {

    @i(name = "nav_url")
    var navUrl: String? = null

    @i(name = "heading")
    var heading: String? = null

    @i(name = "type")
    var type: Int? = null

    @i(name = "v")
    var v: Int? = null

}
