package callbacks

import java.io.File

/** Told how a file download ends. */
interface DownloadListener {
    fun onDownloadComplete(file: File)

    fun onDownloadFailed(error: Exception)
}
