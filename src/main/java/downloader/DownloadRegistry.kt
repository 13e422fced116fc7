package downloader

/** Downloads in progress, by URL; a URL has at most one running task. */
class DownloadRegistry {
    @JvmField
    val tasks = HashMap<String?, DownloadTask>()

    companion object {
        @JvmField
        val cache = DownloadRegistry()
    }
}
