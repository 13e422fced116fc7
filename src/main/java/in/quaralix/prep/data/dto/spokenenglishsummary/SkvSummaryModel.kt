/*
 * Top-level summary holding premium, a headline summary item, untyped payment entries, an error
 * string and a list of blocks.
 */
package `in`.quaralix.prep.data.dto.spokenenglishsummary

import com.squareup.moshi.Json as i

class SkvSummaryModel {
    @i(name = "premium")
    var premium = 0

    @i(name = "summary")
    var summary: SummaryItemModel? = null

    @i(name = "paymentinfo")
    var paymentInfo = listOf<Any?>()

    @i(name = "error")
    var error = ""

    @i(name = "blocks")
    var blocks = listOf<SummaryBlocksModel>()
}
