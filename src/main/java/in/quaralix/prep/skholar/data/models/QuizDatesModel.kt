/*
 * Top level of the quiz date listing: a title plus month groups, each parsed as DateData.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class QuizDatesModel {

    @b_2("datedata")
    @i(name = "datedata")
    var nDateData: List<DateData>? = null

    @b_2("titletext")
    @i(name = "titletext")
    var nTitleText: String? = null
}
