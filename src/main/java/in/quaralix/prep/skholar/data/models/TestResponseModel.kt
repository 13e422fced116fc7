/*
 * Describes a test payload in which each property carries a Gson and a Moshi annotation for the
 * same JSON key, so either parser fills it the same way. Nested settings parse into TestSettingObj
 * and pause state into PauseTestData.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i

import com.google.gson.annotations.SerializedName as b_2

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class TestResponseModel{
    @b_2("testid")
    @i(name = "testid")
    var questionQpi: String? = null
    @b_2("qpid")
    @i(name = "qpid")
    var questionId: String?=null
    @b_2("partid")
    @i(name = "partid")
    var partId: String? = null
    @b_2("total")
    @i(name = "total")
    var total: String? = null
    @b_2("submiturl")
    @i(name = "submiturl")
    var submitUrl: String? = null // response post url
    @b_2("analysisurl")
    @i(name = "analysisurl")
    var solutionUrl: String? = null
    @b_2("pauseurl")
    @i(name = "pauseurl")
    var pauseUrl: String? = null
    /**
     * settings and sections are lateinit, so reading either before a payload containing it has
     * been parsed throws UninitializedPropertyAccessException.
     */
    @b_2("settings")
    @i(name = "settings")
    lateinit var settings: TestSettingObj
    @b_2("sections")
    @i(name = "sections")
    lateinit var sections: LinkedHashMap<String,ArrayList<ArrayList<Any>>>
    @b_2("panes")
    @i(name = "panes")
    var panes:LinkedHashMap<String,ArrayList<String>>? = null
    @b_2("auth")
    @i(name = "auth")
    var isAuthenticated: String = "-1"
    /**
     * Nothing outside this class can assign pauseData, so it stays null unless the parser fills it
     * from pdata.
     */
    @b_2("pdata")
    @i(name = "pdata")
    var pauseData: PauseTestData? = null
        private set
    /**
     * It has no annotation, so both parsers match the key switchToQuestion, and it stays 0 when
     * that key is absent.
     */
    var switchToQuestion: Int = 0
    @b_2("preview")
    @i(name = "preview")
    var preview: HashMap<String,ArrayList<String>>? = null
}
