/*
 * Holds analysis metrics as nullable lists of strings, each null by default; @JvmField exposes
 * every list as a plain Java field without getters or setters, so Java callers read the fields
 * directly.
 */
package `in`.quaralix.prep.data.dto.testsummary

import com.squareup.moshi.Json as i

class SummeryModel {
    @i(name = "accuracy")
    @JvmField
    var accuracyList: List<String>? = null

    @i(name = "right")
    @JvmField
    var rightList: List<String>? = null

    @i(name = "percentile")
    @JvmField
    var percentileList: List<String>? = null

    @i(name = "score")
    @JvmField
    var scoreList: List<String>? = null

    @i(name = "time")
    @JvmField
    var timeList: List<String>? = null

    @i(name = "wrong")
    @JvmField
    var wrongList: List<String>? = null
}
