/*
 * Maps one test row, with mostly nullable strings for name, id, score, URL, counts, time, accuracy
 * and status.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class TestDetails {

    @b_2("title")
    @i(name = "title")
    var testName: String? = null

    @b_2("testid")
    @i(name = "testid")
    var testId: String? = null

    @b_2("score")
    @i(name = "score")
    var score: String? = null

    @b_2("totalscore")
    @i(name = "totalscore")
    val totalScrore: Int? = 0

    @b_2("url")
    @i(name = "url")
    var testUrl: String? = null

    @b_2("totalquestions")
    @i(name = "totalquestions")
    var totalQuestions: String? = null

    @b_2("totaltime")
    @i(name = "totaltime")
    var totalTime: String? = null

    @b_2("accuracy")
    @i(name = "accuracy")
    var accuracy: String? = null

    @b_2("status")
    @i(name = "status")
    var status: String? = null

    /**
     * On plain construction the defaults chain in declaration order: totalScrore is 0, correct
     * copies it and wrong copies correct, so all three start at 0.
     */
    @b_2("correct")
    @i(name = "correct")
    val correct: Int? = totalScrore

    @b_2("wrong")
    @i(name = "wrong")
    val wrong: Int? = correct
}
