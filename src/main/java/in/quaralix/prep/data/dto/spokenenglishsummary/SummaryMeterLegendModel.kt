/*
 * Holds a legend title and its ordered MeterLegendItemModel entries.
 */
package `in`.quaralix.prep.data.dto.spokenenglishsummary

import com.squareup.moshi.Json as i

class SummaryMeterLegendModel {
    @i(name = "title")
    var title = ""

    @i(name = "items")
    var items = listOf<MeterLegendItemModel>()
}
