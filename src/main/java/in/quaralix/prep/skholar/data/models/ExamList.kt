/*
 * Maps one exam entry from JSON; dispname is lateinit, so reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class ExamList {
    @b_2("examkey")
    @i(name = "examkey")
    var examkey: String? = null
    @b_2("dispname")
    @i(name = "dispname")
    lateinit var dispname: String
}
