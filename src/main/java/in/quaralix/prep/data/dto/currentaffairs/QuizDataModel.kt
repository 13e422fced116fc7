/*
 * Moshi maps one quiz question from its JSON keys onto these fields.
 */
package `in`.quaralix.prep.data.dto.currentaffairs

import com.squareup.moshi.Json as i

class QuizDataModel {
    @i(name = "qtext")
    var qtext: String? = null
    @i(name = "opts")
    val opts: List<String> = ArrayList()
    @i(name = "copt")
    var copt = 0
    /**
     * The key selopt fills finalAnswer, not selectedOption.
     */
    @i(name = "selopt")
    var finalAnswer = 0
    @i(name = "soln")
    var soln: String? = null

    /**
     * Starts at -1, which is below any index into opts.
     */
    var selectedOption = -1
    var lastTime: Long = 0

}
