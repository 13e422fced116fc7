package `in`.quaralix.prep.skholar.data.models.articledetails

import A8.i

class ArticleDetailModel {
    /**
     * Both fields default to "" rather than null when a key is missing.
     */
    @i(name = "html")
    var html: String = ""
    @i(name = "style")
    var style: String = ""
}
