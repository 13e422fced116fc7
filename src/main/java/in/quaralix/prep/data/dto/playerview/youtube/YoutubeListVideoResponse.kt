/*
 * Wraps a YoutubeListModel as the single response property of a reply.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

data class YoutubeListVideoResponse(
    val response: YoutubeListModel
)
