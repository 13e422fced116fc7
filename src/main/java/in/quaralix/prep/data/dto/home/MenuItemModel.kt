/*
 * Moshi-mapped menu entry with a name, an icon, an integer type and an untyped action.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as CallbackHolder

class MenuItemModel {

    @CallbackHolder(name = "menu_name")
    var menu_name : String = ""

    @CallbackHolder(name = "menu_icon")
    var menu_icon : String = ""

    /**
     * -1 remains when "menu_type" is absent.
     */
    @CallbackHolder(name = "menu_type")
    var menu_type  : Int = -1

    @CallbackHolder(name = "action")
    var action     : Any? = null
}
