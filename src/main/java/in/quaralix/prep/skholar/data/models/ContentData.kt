/*
 * Maps a content page from JSON: title, subtitle and date text plus a nested list of article
 * entries, each parsed as ArticleData.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class ContentData {

    @b_2("articles")
    @i(name = "articles")
    var nArticles: List<ArticleData>? = null

    @b_2("datetext")
    @i(name = "datetext")
    var nDateText: String? = null

    @b_2("subtitletext")
    @i(name = "subtitletext")
    var nSubTitleText: String? = null

    @b_2("titletext")
    @i(name = "titletext")
    var nTitleText: String? = null

}
