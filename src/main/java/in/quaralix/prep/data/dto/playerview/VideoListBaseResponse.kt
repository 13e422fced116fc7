/*
 * Wraps a VideoListModel as the single response property of a reply.
 */
package `in`.quaralix.prep.data.dto.playerview

data class VideoListBaseResponse(
    val response: VideoListModel
)
