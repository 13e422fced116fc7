/*
 * Holds one video download's source URLs, target directory and mutable state such as status,
 * segment index, job and byte counts.
 */
package `in`.quaralix.prep.data.dto.downloadvideo

import java.io.File

/**
 * Only videoName and downloadDir lack defaults, so new items start QUEUED, encrypted, with zeroed
 * counters and no job.
 */
data class DownloadItem(
    val videoName: String,
    val baseVideoUrl: String ="",
    val resolution: String="",
    val m3u8Url: String = "",
    val downloadDir: File,
    var status: DownloadStatus = DownloadStatus.QUEUED,
    var currentSegmentIndex: Int = 0,
    var downloadJob: kotlinx.coroutines.Job? = null,
    var progress: Int = 0,
    var totaltime: Long = 0,
    var encrypted: Boolean = true,
    var activeUrl: String? = null,
    var downloadedBytes: Long = 0L,
    var totalBytes: Long = 0L,
)
