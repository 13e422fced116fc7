/*
 * Describes one bottom tab parsed from JSON: its link, name, type and image list.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as JsonName

class HomeBottomTabModel {


    @JsonName(name = "url")
    var url: String=""
    @JsonName(name = "tabname")
    var tabname: String = ""
    @JsonName(name = "tabimages")
    var tabimages: List<String>?=null
    @JsonName(name = "tabtype")
    var tabtype: String = ""

}
