/*
 * Maps one quiz entry in a date listing; its string fields default to empty, so only the meta list
 * needs a null check.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class QuizSummary {

    @b_2("quizid")
    @i(name = "quizid")
    var nQuizId: String = ""

    @b_2("buttontext")
    @i(name = "buttontext")
    var nButtonText: String = ""

    @b_2("qdate")
    @i(name = "qdate")
    var nQDate: String = ""

    @b_2("quizmeta")
    @i(name = "quizmeta")
    var nQuizMeta: List<QuizMeta>? = null

    @b_2("resulttext")
    @i(name = "resulttext")
    var nResultText: String = ""

    @b_2("quiztitle")
    @i(name = "quiztitle")
    var nQuizTitle: String = ""

    /**
     * Carries no key annotation and starts false.
     */
    var isQuizDone: Boolean = false
}
