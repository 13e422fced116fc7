/*
 * Maps one article entry from JSON; each nullable field names its key for both Gson and Moshi.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class ArticleData {

    @b_2("shortcontent")
    @i(name = "shortcontent")
    var nShortContent: String? = null

    @b_2("topic")
    @i(name = "topic")
    var nTopic: String? = null

    @b_2("postid")
    @i(name = "postid")
    var nPostId: String? = null

}
