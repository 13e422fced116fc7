/*
 * Lists the states a DownloadItem can hold; QUEUED is its default.
 */
package `in`.quaralix.prep.data.dto.downloadvideo

enum class DownloadStatus {
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
    CANCELED,
    REMOVED,
}
