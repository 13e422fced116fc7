package `in`.quaralix.prep.data.dto.spokenenglishsummary

import A8.i

/**
 * Both fields default to empty strings, never null.
 */
class MeterLegendItemModel {
    @i(name = "color")
    var color = ""

    @i(name = "text")
    var text = ""
}
