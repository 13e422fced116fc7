/*
 * Holds one bar graph's values, axis labels, user and topper totals, and maximum x value.
 */
package `in`.quaralix.prep.data.dto.analytics

import com.squareup.moshi.Json as i

class BarGraphData {

    /**
     * Values are typed Any, so callers must check each entry's runtime type.
     */
    @i(name = "bargraphvals")
    var barGraphVals: Map<String, Any> = emptyMap()

    @i(name = "ylabel")
    var ylabel = ""

    @i(name = "xlabel")
    var xlabel = ""

    @i(name = "usertotaltime")
    var userTotalTime = ""

    @i(name = "toppertotaltime")
    var topperTotalTime = ""

    @i(name = "max_xval")
    var max_xval = 0.0

}
