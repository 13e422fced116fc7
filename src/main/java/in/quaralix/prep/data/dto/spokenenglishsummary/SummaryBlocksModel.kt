/*
 * Pairs a block type string with the content that block carries.
 */
package `in`.quaralix.prep.data.dto.spokenenglishsummary

import com.squareup.moshi.Json as i

class SummaryBlocksModel {
    @i(name = "content")
    var content: SummaryContentModel? = null

    @i(name = "blocktype")
    var blockType = ""
}
