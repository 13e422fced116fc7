/*
 * Holds test settings read from short JSON keys, annotated for both Gson and Moshi.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i

import com.google.gson.annotations.SerializedName as b_2

import java.util.ArrayList

class TestSettingObj {
    @b_2("nq")
    @i(name = "nq")
    var numberOfQuestion: Int = 0
    @b_2("no")
    @i(name = "no")
    var numberOfOptions: Int = 0
    @b_2("tt")
    @i(name = "tt")
    var totalTimeString: String? = null
    @b_2("ttint")
    @i(name = "ttint")
    var totalTime: Long = 0
    /**
     * It has no annotation and a private setter, so it is read from the key cwmap and outside code
     * cannot assign it.
     */
    var cwmap: ArrayList<String>? = null
        private set



}
