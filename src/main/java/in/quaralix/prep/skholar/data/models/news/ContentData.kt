/*
 * Moshi-mapped content block that holds title, subtitle and date strings plus an ArticleData list,
 * all of which default to empty.
 */
package `in`.quaralix.prep.skholar.data.models.news

import com.squareup.moshi.Json as ApiName

class ContentData {
    @ApiName(name = "titletext")
    var nTitleText: String = ""

    @ApiName(name = "subtitletext")
    var nSubTitleText: String = ""

    @ApiName(name = "datetext")
    var nDateText: String = ""

    @ApiName(name = "articles")
    var nArticles: List<ArticleData> = emptyList()

}
