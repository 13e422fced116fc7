/*
 * Moshi-mapped article entry whose topic, postid and shortcontent JSON keys fill three strings
 * that default to empty.
 */
package `in`.quaralix.prep.skholar.data.models.news

import com.squareup.moshi.Json as ApiName

class ArticleData {
    @ApiName(name = "topic")
    var nTopic: String = ""

    @ApiName(name = "postid")
    var nPostId: String = ""

    @ApiName(name = "shortcontent")
    var nShortContent: String = ""
}
