package downloader

import java.net.URLDecoder

/** File names taken from URLs. */
object FileNameUtils {
    /** Decodes a URL path segment (percent escapes, UTF-8) into a file name. */
    @JvmStatic
    fun decodeName(segment: String): String = URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8")
}
