/*
 * Pairs an action's display text with an optional Actiontarget, both mapped from JSON.
 */
package `in`.quaralix.prep.data.dto.aimentoring

import com.squareup.moshi.Json as i

class Actionitem {

    @i(name = "actiontarget")
    var actiontarget: Actiontarget? = null

    @i(name = "actiontext")
    var actiontext: String? = null

}
