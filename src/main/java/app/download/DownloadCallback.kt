package app.download

import android.net.Uri

/** Result of one file download started by upload.UploadManager.startLoading; called on the main thread. */
abstract class DownloadCallback {
    /** [failure] is null when the file was written to [path]. */
    abstract fun onDownloadComplete(failure: Exception?, uri: Uri?, path: String?)

    abstract fun onDownloadCancelled()
}
