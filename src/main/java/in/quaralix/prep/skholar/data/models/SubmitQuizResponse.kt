package `in`.quaralix.prep.skholar.data.models

import A8.i
import F7.b_2

class SubmitQuizResponse {
    @b_2("total")
    @i(name = "total")
    var nTotal: Int? = null
}
