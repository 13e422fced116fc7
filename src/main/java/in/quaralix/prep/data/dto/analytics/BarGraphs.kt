/*
 * Pairs a graph type string with its optional BarGraphData, both mapped from JSON.
 */
package `in`.quaralix.prep.data.dto.analytics

import com.squareup.moshi.Json as i

class BarGraphs {

    @i(name = "graph_type")
    var graphType = ""

    @i(name = "graph_data")
    var graphData: BarGraphData? = null

}
