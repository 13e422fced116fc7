package app.dispatch3

import downloader.DownloadRequest
import downloader.DownloadTask

/** Work posted to the main thread; [kind] 3 starts a download task for its request. */
class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
    @JvmField val flag: Boolean,
) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as DownloadTask).execute(extra as DownloadRequest)
        }
    }
}
