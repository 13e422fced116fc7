package model

/**
 * State of one file download, posted on the event bus while it runs: status 0 queued, 1 running
 * (progress in percent), 2 finished (the file is at filePath), 3 failed or cancelled.
 */
data class ProgressModel(
    val url: String,
    val fileName: String,
    var filePath: String? = null,
    var progress: Int = 0,
    var status: Int = 0
)
