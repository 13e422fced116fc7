/*
 * Holds one block's content; its fields cover several block types, so any key a block omits keeps
 * its empty or zero default.
 */
package `in`.quaralix.prep.data.dto.spokenenglishsummary

import com.squareup.moshi.Json as i

class SummaryContentModel {
    /**
     * maxval and progress are plain ints, with no check that progress stays within maxval.
     */
    @i(name = "maxval")
    var maxval = 0

    @i(name = "meter")
    var meter: SummaryMeterModel? = null

    @i(name = "meterlegend")
    var meterLegend: SummaryMeterLegendModel? = null

    @i(name = "progress")
    var progress = 0

    @i(name = "colorscheme")
    var colorScheme = listOf<String>()

    @i(name = "icontitle")
    var iconTitle = ""

    @i(name = "title")
    var title = ""

    @i(name = "color")
    var color = ""

    @i(name = "progresstext")
    var progressText = ""

    @i(name = "pretitle")
    var preTitle = ""

    @i(name = "leveltitle")
    var levelTitle = ""

    @i(name = "description")
    var description = ""
}
