/*
 * Pairs one legend color string with its label text.
 */
package `in`.quaralix.prep.data.dto.spokenenglishsummary

import com.squareup.moshi.Json as i

class MeterLegendItemModel {
    @i(name = "color")
    var color = ""

    @i(name = "text")
    var text = ""
}
