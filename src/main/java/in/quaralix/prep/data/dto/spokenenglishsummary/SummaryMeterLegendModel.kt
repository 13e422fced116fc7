package `in`.quaralix.prep.data.dto.spokenenglishsummary

import A8.i

/**
 * Items defaults to an empty list, so the legend can be iterated without a null check.
 */
class SummaryMeterLegendModel {
    @i(name = "title")
    var title = ""

    @i(name = "items")
    var items = listOf<MeterLegendItemModel>()
}
