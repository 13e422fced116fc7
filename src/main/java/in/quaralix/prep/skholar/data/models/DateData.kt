/*
 * Groups quiz summaries under a month label; both fields stay null when their keys are absent.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class DateData {

    @b_2("datelist")
    @i(name = "datelist")
    var nDateList: List<QuizSummary>? = null

    @b_2("month")
    @i(name = "month")
    var nMonth: String? = null
}
