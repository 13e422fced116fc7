/*
 * Wraps a YoutubeAllVideosModel as the single response property of a reply.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

data class YoutubeAllVideoResponse(
    val response: YoutubeAllVideosModel
)
