/*
 * Moshi maps a dated quiz set onto this subclass of CommonDataObjects, holding its question list,
 * counts and timing fields.
 */
package `in`.quaralix.prep.data.dto.currentaffairs

import com.squareup.moshi.Json as i
import `in`.quaralix.prep.data.dto.CommonDataObjects

class QuizOnDateModel : CommonDataObjects() {
    @i(name = "quizid")
    val quizId = 0
    @i(name = "qdata")
    var qdata: List<QuizDataModel>? = null
    @i(name = "total")
    var total = 0
    @i(name = "timeallotted")
    var timeallotted: String? = null
    @i(name = "timetaken")
    var timeTaken = 0
    /**
     * testOver is private and read-only, so getTestStatus is the only way to read the done value.
     */
    @i(name = "done")
    private val testOver = 0
    @i(name = "numques")
    var numques: Int? = null
    @i(name = "use_html_text")
    var useHtmlText = 0

    fun getTestStatus(): Int = testOver
}
