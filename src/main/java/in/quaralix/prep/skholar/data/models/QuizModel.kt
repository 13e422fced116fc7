/*
 * Maps a quiz payload from JSON: a completion flag, identifiers, a submit URL, timing, counts and
 * the question data list.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class QuizModel {

    @b_2("done")
    @i(name = "done")
    var nIsDone: Int? = null

    @b_2("quizid")
    @i(name = "quizid")
    var nQuizId: String? = null

    @b_2("submiturl")
    @i(name = "submiturl")
    var nSubmitUrl: String? = null

    @b_2("timeallotted")
    @i(name = "timeallotted")
    var nTimeAlloted: String? = null

    /**
     * Time taken and total are non-null Ints defaulting to 0, while the other scalars stay
     * nullable and need null checks.
     */
    @b_2("timetaken")
    @i(name = "timetaken")
    var nTimeTaken: Int = 0

    @b_2("total")
    @i(name = "total")
    var nTotal: Int = 0

    @b_2("numques")
    @i(name = "numques")
    var nNumOfQuestions: Int? = null

    @b_2("qdata")
    @i(name = "qdata")
    var nQuizData: List<QuizDataModel>? = null

}
