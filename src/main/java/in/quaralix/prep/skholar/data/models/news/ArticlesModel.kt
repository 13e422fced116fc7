/*
 * Pairs the postdates list, which is empty by default, with the content block, which starts as
 * null.
 */
package `in`.quaralix.prep.skholar.data.models.news

import com.squareup.moshi.Json as ApiName

class ArticlesModel {
    @ApiName(name = "postdates")
    var nPostDates: List<PostDateData> = emptyList()

    @ApiName(name = "content")
    var nContent: ContentData? = null

}
