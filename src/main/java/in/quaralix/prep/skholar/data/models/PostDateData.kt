/*
 * Groups dates under a month label, but unlike DateData the date list holds plain strings rather
 * than summary objects.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class PostDateData {

    @b_2("datelist")
    @i(name = "datelist")
    var nDateList: List<String>? = null

    @b_2("month")
    @i(name = "month")
    var nMonth: String? = null
}
