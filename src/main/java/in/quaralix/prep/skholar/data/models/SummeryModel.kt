/*
 * Maps a summary of score, time, accuracy, right, wrong and percentile figures, each kept as a
 * nullable list of strings.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class SummeryModel {


    /**
     * Every setter is private, so outside code only reads these lists; numeric entries arrive as
     * strings and callers must parse them.
     */
    @b_2("score")
    @i(name = "score")
    var scoreList: ArrayList<String>? = null
        private set

    @b_2("time")
    @i(name = "time")
    var timeList: ArrayList<String>? = null
        private set

    @b_2("accuracy")
    @i(name = "accuracy")
    var accuracyList: ArrayList<String>? = null
        private set

    @b_2("right")
    @i(name = "right")
    var rightList: ArrayList<String>? = null
        private set

    @b_2("wrong")
    @i(name = "wrong")
    var wrongList: ArrayList<String>? = null
        private set

    @b_2("percentile")
    @i(name = "percentile")
    var percentileList: ArrayList<String>? = null
        private set



}
