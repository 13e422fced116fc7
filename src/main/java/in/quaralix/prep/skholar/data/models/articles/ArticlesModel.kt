/*
 * Article list payload: optional post dates and content, each mapped for Gson and Moshi and left
 * null when its key is missing.
 */
package `in`.quaralix.prep.skholar.data.models.articles

import com.squareup.moshi.Json as i

import com.google.gson.annotations.SerializedName as b_2

import `in`.quaralix.prep.skholar.data.models.ContentData
import `in`.quaralix.prep.skholar.data.models.PostDateData

class ArticlesModel{
    @b_2("postdates")
    @i(name = "postdates")
    var nPostDates: List<PostDateData>? = null
    @b_2("content")
    @i(name = "content")
    var nContent: ContentData? = null
}
