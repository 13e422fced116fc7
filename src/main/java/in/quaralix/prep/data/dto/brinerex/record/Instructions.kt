/*
 * Holds an instruction title and its list of item strings.
 */
package `in`.quaralix.prep.data.dto.brinerex.record

import com.squareup.moshi.Json as i

class Instructions {
    @i(name = "title")
    var title: String? = null

    @i(name = "items")
    var items = listOf<String>()
}
