/*
 * Holds a snippet's thumbnails object, its title and its publish date, with "publishedAt" mapped
 * to publishDate.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

class YoutubeSnippetModel {
    @Json(name = "thumbnails")
    var youtubeThumbnailModel: YoutubeThumbnailModel? = null

    @Json(name = "title")
    var title: String? = null

    @Json(name = "publishedAt")
    var publishDate: String? = null
}
