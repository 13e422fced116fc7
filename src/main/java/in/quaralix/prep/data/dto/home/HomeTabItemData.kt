/*
 * Holds one home-tab item read from JSON, with each property bound to its key through Moshi's Json
 * annotation under the alias CallbackHolder. Most fields are non-null strings with declared
 * defaults.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as CallbackHolder

class HomeTabItemData {
    @CallbackHolder(name = "img") var image: String = ""
    @CallbackHolder(name = "time") var time: String = ""
    @CallbackHolder(name = "desc") var description: String = ""
    @CallbackHolder(name = "category") var category: String = ""
    @CallbackHolder(name = "title") var title: String = ""
    /**
     * Typed as Any?, so whatever JSON shape arrives here reaches readers as a Map, List, String,
     * Double, Boolean or null, and they must check which one it is.
     */
    @CallbackHolder(name = "action")
    var homeItemAction: Any? = null
    @CallbackHolder(name = "type") var type: Int = -1
    @CallbackHolder(name = "icon") var icon: String = ""
    @CallbackHolder(name = "heading") var heading: String = ""
    @CallbackHolder(name = "columns") var columns: String = ""
    @CallbackHolder(name = "name") var name: String = ""
    @CallbackHolder(name = "name2") var nameSub: String = ""
    @CallbackHolder(name = "image") var shotsImage: String = ""
    @CallbackHolder(name = "text1") var shortsTestOne: String = ""
    @CallbackHolder(name = "text2") var shortsTestTwo: String = ""
    @CallbackHolder(name = "examslist") var examslist: List<Any> ? = null
}
