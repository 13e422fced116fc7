/*
 * Holds a test-submission result, with the JSON keys "status" and "quizid" mapped through Moshi.
 */
package `in`.quaralix.prep.data.dto.test

import com.squareup.moshi.Json as i
import `in`.quaralix.prep.data.dto.CommonDataObjects

class TestSubmitResponse: CommonDataObjects() {

    @i(name = "status")
    var status: String = ""

    @i(name = "quizid")
    var quizId: String = ""
}
