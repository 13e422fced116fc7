/*
 * Moshi-mapped month name with its list of date strings, both empty by default.
 */
package `in`.quaralix.prep.skholar.data.models.news

import com.squareup.moshi.Json as ApiName

class PostDateData {
    @ApiName(name = "month")
    var nMonth: String = ""

    @ApiName(name = "datelist")
    var nDateList: List<String> = emptyList()

}
