/*
 * Collects a test summary: integer share and app-choice flags, nested analysis and coaching
 * objects, a table of string rows, and solution and webview links.
 */
package `in`.quaralix.prep.data.dto.testsummary

import com.squareup.moshi.Json as i

class SummeryBaseResponse {

    @i(name = "showshare")
    var showShareButton: Int = 0

    @i(name = "solnurl")
    var solutionUrl: String? = null

    @i(name = "usenewtestapp")
    var solutionAppDecideFlag: Int = 0

    @i(name = "analysis")
    var summeryModel: SummeryModel? = null

    @i(name = "table")
    var tableList: List<List<String>> = ArrayList()

    @i(name = "webview")
    var detailAnalysisWebView: String? = null

    /**
     * Defaults to the string "-1" rather than null or empty.
     */
    @i(name = "auth")
    var isAuthenticated: String = "-1"

    @i(name = "aicoach")
    var aiCoaching: AiCoachingModel? = null

}
