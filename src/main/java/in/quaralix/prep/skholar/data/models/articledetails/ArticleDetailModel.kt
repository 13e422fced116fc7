/*
 * Moshi model for an article's html and style, both defaulting to empty strings.
 */
package `in`.quaralix.prep.skholar.data.models.articledetails

import com.squareup.moshi.Json as i

class ArticleDetailModel {
    @i(name = "html")
    var html: String = ""
    @i(name = "style")
    var style: String = ""
}
