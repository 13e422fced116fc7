/*
 * Pairs the JSON "id" object with the "snippet" object for one list item.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

class YoutubeItemModel {
    @Json(name = "id")
    var youtubeIdModel: YoutubeIdModel? = null

    @Json(name = "snippet")
    var youtubeSnippetModel: YoutubeSnippetModel? = null
}
