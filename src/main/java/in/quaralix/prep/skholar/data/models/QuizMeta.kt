/*
 * Maps one value and text pair; both default to empty strings rather than null.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class QuizMeta {

    @b_2("val")
    @i(name = "val")
    var nVal: String = ""

    @b_2("text")
    @i(name = "text")
    var nText: String = ""

}
