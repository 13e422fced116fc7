package app.config

import java.io.File

/** Path helper of the download callbacks. */
object DownloadPath {
    /** The path with "." and ".." parts resolved. */
    @JvmStatic
    fun normalize(path: String): String = File(path).normalize().path
}
