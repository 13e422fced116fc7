/*
 * Wraps a YoutubeModel as the single response property of a reply.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

data class YoutubeModelResponse(
    val response: YoutubeModel
)
