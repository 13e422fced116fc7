/*
 * Maps a response bundling an event map, solution settings, a string table, an auth marker and a
 * summary model.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2
import `in`.quaralix.prep.data.dto.FirebaseData

class SummeryBaseResponse {


    @b_2("firebasedata")
    @i(name = "firebasedata")
    var firebaseData: FirebaseData? = null


    /**
     * Values are untyped, so callers must check each one's runtime type.
     */
    @b_2("ctinfo")
    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    /**
     * This and the following private setters let other classes read these fields but not assign
     * them.
     */
    @b_2("usenewtestapp")
    @i(name = "usenewtestapp")
    var solutionAppDecideFlag: Int = 0
        private set


    @b_2("solnurl")
    @i(name = "solnurl")
    var solutionUrl: String? = null
        private set

    @b_2("table")
    @i(name = "table")
    var tableList: ArrayList<ArrayList<String>>? = null
        private set

    /**
     * Read-only; starts as the string "-1".
     */
    @b_2("auth")
    @i(name = "auth")
    val isAuthenticated: String? = "-1"

    @b_2("webview")
    @i(name = "webview")
    var detailAnalysisWebView:String ?= null
        private set
    @b_2("analysis")
    @i(name = "analysis")
    var summeryModel: SummeryModel? = null
        private set
}
