package model

import java.net.URLDecoder

/** Decodes the %-escapes of a URL part (file names in download links). */
object TextDecoder {
    @JvmStatic
    fun decode(text: String?): String? = text?.let { URLDecoder.decode(it, "UTF-8") }
}
