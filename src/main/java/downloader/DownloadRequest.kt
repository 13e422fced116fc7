package downloader

import android.content.Context
import callbacks.DownloadListener
import java.io.File

/**
 * One file to download: [url] into the app's files, under Documents/Sections/[section] when a
 * section is given, or ExternalFiles when [external]. [deliver] sets the file it is saved as.
 */
class DownloadRequest(
    @JvmField val context: Context,
    @JvmField val url: String?,
    @JvmField val section: String = "",
    @JvmField val external: Boolean = false,
) {
    @JvmField
    var listener: DownloadListener? = null

    @JvmField
    var callback: DownloadListener? = null

    @JvmField
    var file: File? = null

    fun deliver(target: File) {
        file = target
    }
}
