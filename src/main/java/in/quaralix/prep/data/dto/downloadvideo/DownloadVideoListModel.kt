/*
 * Wraps a list of DownloadItem values in a single data object.
 */
package `in`.quaralix.prep.data.dto.downloadvideo

data class DownloadVideoListModel(
    val downloadVideoList: List<DownloadItem>
)
