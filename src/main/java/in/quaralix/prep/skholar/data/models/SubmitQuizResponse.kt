package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class SubmitQuizResponse {
    @b_2("total")
    @i(name = "total")
    var nTotal: Int? = null
}
